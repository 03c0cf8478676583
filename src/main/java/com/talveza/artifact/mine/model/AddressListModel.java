/*
 * Holds the address list reply: AddressListData entries, each with id, contact name, phone,
 * address and a default flag, all strings with plain accessors. The list stays null until set, so
 * callers should check it before iterating.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListModel extends BaseModel {

    private List<AddressListData> list;

    public List<AddressListData> getList() {
        return list;
    }

    public void setList(List<AddressListData> list) {
        this.list = list;
    }

    public static class AddressListData {

        private String id;
        private String name;
        private String phone;
        private String address;
        /**
         * A String compared as text, so a caller should test "1".equals(getIsDefault()), which
         * also handles null.
         */
        private String isDefault;//1 默认地址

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

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
