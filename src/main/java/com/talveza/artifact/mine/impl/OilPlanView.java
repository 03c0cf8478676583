/*
 * Single callback that receives an OilPlanModel with the ready and end money totals and their item
 * lists.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.OilPlanModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:油卡计划页面回调接口
 *******************************************************/
public interface OilPlanView {


    void onOilPlanData(OilPlanModel oilPlanModel);


}
