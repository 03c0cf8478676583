/*
 * Holds the notice list used by NoticeListAdapter. Each Notice supplies the title and creation
 * date shown in a row, and its title, date and content are passed to the detail screen on tap.
 * That adapter does not read the id.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 官方公告列表
 */
public class NoticeModel extends BaseModel {

    private List<Notice> list;

    public List<Notice> getList() {
        return list;
    }

    public void setList(List<Notice> list) {
        this.list = list;
    }

    public static class Notice {

        private String id;
        private String title;
        private String content;
        /**
         * Kept as text and shown as-is; no date parsing happens here.
         */
        private String createDateStr;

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
    }
}
