/*
 * Wraps one JysqAddress with an id, a recipient name, a phone and the address text. When no
 * address was set, getJysqAddress returns null, so callers need that branch before reading any of
 * its fields.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 默认收货地址
 */
public class MallOneAddress extends BaseModel {

    private JysqAddress jysqAddress;

    public JysqAddress getJysqAddress() {
        return jysqAddress;
    }

    public void setJysqAddress(JysqAddress jysqAddress) {
        this.jysqAddress = jysqAddress;
    }

    public static class JysqAddress {

        private String id;
        private String name;
        private String phone;
        /**
         * A single String holding the whole address; this class has no separate parts to combine.
         */
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
