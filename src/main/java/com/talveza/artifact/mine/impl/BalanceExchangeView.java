/*
 * Single callback that receives the balance-exchange result as a bare BaseModel, with no
 * type-specific payload.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:余额兑换页面回调接口
 *******************************************************/
public interface BalanceExchangeView {
    void onBalanceExchange(BaseModel baseModel);

}
