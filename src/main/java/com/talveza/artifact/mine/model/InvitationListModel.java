/*
 * Invitation result model that extends BaseModel with an inviter code, a count kept as text, and a
 * list of invited entries, each holding a phone and a preformatted register date.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

public class InvitationListModel extends BaseModel {
    private String inviterCode;//邀请码
    private String count;//我的邀请 累计人数
    /**
     * Null until setList is called; getList returns this same reference, so changes made through
     * it change this model.
     */
    private List<InvitationList> list;

    public String getInviterCode() {
        return inviterCode;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<InvitationList> getList() {
        return list;
    }

    public void setList(List<InvitationList> list) {
        this.list = list;
    }

    /**
     * Entry type nested in the model; its register date stays display text, so no date parsing
     * happens here.
     */
    class InvitationList {

        private String phone;
        private String registerDateStr;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRegisterDateStr() {
            return registerDateStr;
        }

        public void setRegisterDateStr(String registerDateStr) {
            this.registerDateStr = registerDateStr;
        }
    }
}
