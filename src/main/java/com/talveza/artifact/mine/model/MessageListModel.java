/*
 * Holds the personal message list as MessageList entries, each with id, title, content, creation
 * date text and a read flag. All are strings behind plain accessors, and the list is null until
 * set.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 我的消息列表
 */
public class MessageListModel extends BaseModel {

    private List<MessageList> list;

    public List<MessageList> getList() {
        return list;
    }

    public void setList(List<MessageList> list) {
        this.list = list;
    }

    public static class MessageList {

        private String id;
        private String title;
        private String content;
        private String createDateStr;
        /**
         * Compared as text. A value other than "0" or "1", including null, matches neither state
         * in the note, so the caller decides how to treat it.
         */
        private String messStatus;//0 未读 1 已读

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getMessStatus() {
            return messStatus;
        }

        public void setMessStatus(String messStatus) {
            this.messStatus = messStatus;
        }
    }
}
