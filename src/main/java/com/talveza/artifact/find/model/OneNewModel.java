/*
 * Wraps a single news item made of id, title and content, all strings with plain accessors.
 */
package com.talveza.artifact.find.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 单条资讯
 */
public class OneNewModel extends BaseModel {

    /**
     * Despite its name, this holds one OneNew object rather than a collection, and it is null
     * until set.
     */
    private OneNew list;

    public OneNew getList() {
        return list;
    }

    public void setList(OneNew list) {
        this.list = list;
    }

    /**
     * One news item; its fields start null.
     */
    public static class OneNew {

        private String id;
        private String title;
        private String content;//资讯页面地址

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
    }
}
