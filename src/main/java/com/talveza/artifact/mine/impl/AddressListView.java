/*
 * Single callback that delivers an AddressListModel, which an implementer reacts to once the
 * address list arrives.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.AddressListModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:地址列表页面回调接口
 *******************************************************/
public interface AddressListView {
    void onGetAddressData(AddressListModel addressListModel);

}
