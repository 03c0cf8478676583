/*
 * One row for a vertical scroller. It is built directly through its constructor and does not
 * extend BaseModel.
 */
package com.talveza.artifact.home.model;

/**
 * 首页竖向滚动的一条: type 0 公告, 1 充值动态
 */
public class HomeVerticalLoopModel {

    private int type;
    private String id;
    private String content;

    /**
     * All three values are stored as given; type is not checked against 0 or 1, so any int is
     * accepted.
     */
    public HomeVerticalLoopModel(int type, String id, String content) {
        this.type = type;
        this.id = id;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
