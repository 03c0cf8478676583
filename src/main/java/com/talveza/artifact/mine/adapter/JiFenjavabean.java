/*
 * Holds a points response: message, code, total points and a list of change records, exposed as
 * public fields with getters and setters. HomeRecyclerViewAdapter reads the records to draw each
 * row. The nested class is named List, so the outer collection type has to be written as
 * java.util.List.
 */
package com.talveza.artifact.mine.adapter;

public class JiFenjavabean {

    public String msg;
    public String code;
    public int point;
    /**
     * Written as java.util.List because the plain name List here means the nested record class.
     */
    public java.util.List<List> list;

    @Override
    public String toString() {
        // The label at the front of the string is fixed text and does not reflect the class name.
        return "a{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", point=" + point +
                ", list=" + list +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public int getPoint() {
        return point;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    /**
     * One points change record. upDownNumber carries the signed change that the list adapter
     * colours when positive, and pointWhy and alterDataQ fill the source and time columns.
     */
    public static class List {

        public String userId;
        public int upDownNumber;
        public String pointWhy;
        public String alterDataQ;
        public String delFlag;
        public boolean isNewRecord;

        @Override
        public String toString() {
            return "List{" +
                    "userId='" + userId + '\'' +
                    ", upDownNumber=" + upDownNumber +
                    ", pointWhy='" + pointWhy + '\'' +
                    ", alterDataQ='" + alterDataQ + '\'' +
                    ", delFlag='" + delFlag + '\'' +
                    ", isNewRecord=" + isNewRecord +
                    '}';
        }
    }
}
