/*
 * Pairs an unread count, an int that reads 0 when unset, with a title string. Nothing here checks
 * that the title is absent when the count is 0.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 未读消息数和最新一条的标题
 */
public class MessageNewModel extends BaseModel {

    private int count;
    private String title;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
