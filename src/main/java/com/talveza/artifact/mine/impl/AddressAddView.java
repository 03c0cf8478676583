/*
 * Three callbacks for the add, modify and delete results of an address, each handed only a
 * BaseModel with no entity data.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:地址修改和添加页面回调接口
 *******************************************************/
public interface AddressAddView {


    void onGetAddressAdd(BaseModel baseModel);
    void onGetAddressModify(BaseModel baseModel);
    void onGetAddressDelete(BaseModel baseModel);

}
