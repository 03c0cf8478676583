/*
 * Single callback that receives an InvitationListModel, which carries the inviter code, a count
 * and the invited entries.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.InvitationListModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:邀请码自动填入接口回调接口
 *******************************************************/
public interface InvitationListView {
    void onGetInvitationList(InvitationListModel invitationListModel);

}
