/*
 * Personal info model that extends BaseModel with a shareReg string and a nested MineInfo record
 * holding balance, avatar, inviter, register date, sex and qrcode fields, all with plain getters
 * and setters and no validation.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * *****************************************************
 * <p/>
 * 文件作用:个人信息模类
 *******************************************************/
public class MineInfoModel extends BaseModel {
    private String shareReg;
    /**
     * Null until setJysqUser is called, so readers must check it before dereferencing.
     */
    private MineInfo jysqUser;

    public String getShareReg() {
        return shareReg;
    }

    public void setShareReg(String shareReg) {
        this.shareReg = shareReg;
    }

    public MineInfo getJysqUser() {
        return jysqUser;
    }

    public void setJysqUser(MineInfo jysqUser) {
        this.jysqUser = jysqUser;
    }

    /**
     * Static nested class, so instances can be created without an enclosing MineInfoModel.
     */
    public static class  MineInfo{
        /**
         * A primitive double defaults to 0.0 when never set, so a missing value reads as zero
         * rather than as absent.
         */
        private double accountBalance;//	累计充值
        private String headimg;
        private String inviterId;//	微信用户
        /**
         * Register date kept as preformatted text; no parsing or formatting happens in this class.
         */
        private String registerDateStr2;
        private String sex;
        private String qrcode;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRegisterDateStr2() {
            return registerDateStr2;
        }

        public void setRegisterDateStr2(String registerDateStr2) {
            this.registerDateStr2 = registerDateStr2;
        }

        public String getInviterId() {
            return inviterId;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public double getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(double accountBalance) {
            this.accountBalance = accountBalance;
        }
        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }

}
