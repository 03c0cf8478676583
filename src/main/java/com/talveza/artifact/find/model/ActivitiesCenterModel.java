/*
 * Holds the list of entries for the activity center. Each ActivitiesCenter carries an id, title,
 * image, status flag, page url, and the text, link and image used for sharing. All values are
 * strings with plain getters and setters that do no checks.
 */
package com.talveza.artifact.find.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 活动中心列表
 */
public class ActivitiesCenterModel extends BaseModel {

    /**
     * Null until setList is called.
     */
    private List<ActivitiesCenter> list;

    public List<ActivitiesCenter> getList() {
        return list;
    }

    public void setList(List<ActivitiesCenter> list) {
        this.list = list;
    }

    /**
     * Entry for one activity. Every field starts null and is kept as text, so the overSign status
     * is a string code rather than a number.
     */
    public static class ActivitiesCenter {

        private String id;
        private String title;
        private String wondefulImg;//活动图片
        private String overSign;//0 进行中 1 已结束
        private String url;
        /**
         * shareUrl, shareTitle, shareSonTitle and shareImg are kept separate from url and title,
         * so the shared content can differ from the page shown.
         */
        private String shareUrl;
        private String shareTitle;
        private String shareSonTitle;
        private String shareImg;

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

        public String getWondefulImg() {
            return wondefulImg;
        }

        public void setWondefulImg(String wondefulImg) {
            this.wondefulImg = wondefulImg;
        }

        public String getOverSign() {
            return overSign;
        }

        public void setOverSign(String overSign) {
            this.overSign = overSign;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareSonTitle() {
            return shareSonTitle;
        }

        public void setShareSonTitle(String shareSonTitle) {
            this.shareSonTitle = shareSonTitle;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }
    }
}
