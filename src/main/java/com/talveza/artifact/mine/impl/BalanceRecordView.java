/*
 * Single callback that receives a BalanceRecordModel holding the balance record data for display.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.BalanceRecordModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:余额页面回调接口
 *******************************************************/
public interface BalanceRecordView {
    void onBalanceRecordData(BalanceRecordModel balanceRecordModel);

}
