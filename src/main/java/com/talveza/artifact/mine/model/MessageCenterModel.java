/*
 * Wraps the latest notice as a nested JysqNotice holding only its id and title, both plain
 * strings. getJysqNotice returns null until set, so callers must check it before reading the
 * title.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 消息中心: 最新公告
 */
public class MessageCenterModel extends BaseModel {

    private JysqNotice jysqNotice;

    public JysqNotice getJysqNotice() {
        return jysqNotice;
    }

    public void setJysqNotice(JysqNotice jysqNotice) {
        this.jysqNotice = jysqNotice;
    }

    public static class JysqNotice {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
