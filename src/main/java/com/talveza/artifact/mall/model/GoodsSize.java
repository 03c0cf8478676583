/*
 * Describes one goods attribute in two forms: attrName with a plain list of value strings, and a
 * list of MallGoodsAttrValuesVoListBean entries that each hold an attrId, an attrName and one
 * attrValue. Nothing here keeps the two lists in step. MallOrderCheckStandModel's mallAttrName
 * holds a JSON list of these.
 */
package com.talveza.artifact.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的一种属性和它的可选值
 */
public class GoodsSize {

    private String attrName;
    private List<String> attrValue;
    /**
     * Each entry carries its own attrName, which can differ from the outer attrName because no
     * check ties them together.
     */
    private List<MallGoodsAttrValuesVoListBean> jysqMallGoodsAttrValuesVoList;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public List<String> getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(List<String> attrValue) {
        this.attrValue = attrValue;
    }

    public List<MallGoodsAttrValuesVoListBean> getJysqMallGoodsAttrValuesVoList() {
        return jysqMallGoodsAttrValuesVoList;
    }

    public void setJysqMallGoodsAttrValuesVoList(List<MallGoodsAttrValuesVoListBean> jysqMallGoodsAttrValuesVoList) {
        this.jysqMallGoodsAttrValuesVoList = jysqMallGoodsAttrValuesVoList;
    }

    /**
     * Serializable, unlike GoodsSize itself, so a single entry can go into an Intent or Bundle but
     * a whole GoodsSize cannot.
     */
    public static class MallGoodsAttrValuesVoListBean implements Serializable {

        private String attrId;
        private String attrName;
        private String attrValue;

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }
    }
}
