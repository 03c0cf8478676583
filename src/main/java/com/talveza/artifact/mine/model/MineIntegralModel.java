/*
 * Holds the points balance and its history: a long total and a list of ListBean entries. Each
 * entry has remarks, a date string, an operation code and the change amount.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 积分和积分明细
 */
public class MineIntegralModel extends BaseModel {

    /**
     * A long, like pointChange, so balances beyond the int limit of about 2.1 billion still fit.
     */
    private long point;
    private List<ListBean> list;

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String remarks;
        private String useDate;
        /**
         * An int, so an unset value is 0, which falls under the non-1 case in the note.
         */
        private int op;//1 获得 其他 使用
        private long pointChange;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        public int getOp() {
            return op;
        }

        public void setOp(int op) {
            this.op = op;
        }

        public long getPointChange() {
            return pointChange;
        }

        public void setPointChange(long pointChange) {
            this.pointChange = pointChange;
        }
    }
}
