/*
 * Holds a list of news items, each with an id, icon, title, content and a creation date that is
 * already formatted as text. All fields are strings with unchecked getters and setters.
 */
package com.talveza.artifact.find.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 行业资讯列表
 */
public class NewsModel extends BaseModel {

    /**
     * Null until setList is called.
     */
    private List<News> list;

    public List<News> getList() {
        return list;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    /**
     * One news item; all of its fields start null.
     */
    public static class News {

        private String id;
        private String ico;
        private String title;
        private String content;
        /**
         * Kept as ready-made text, so no date parsing or formatting happens here.
         */
        private String createDateStr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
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
    }
}
