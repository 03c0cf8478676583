/*
 * Wraps a list of Banner entries, each pairing an image and title with a link and a separate set
 * of share fields (shareUrl, shareTitle, shareSonTitle, shareImg). Nothing here links the two
 * sets, so a banner's share fields can differ from its own url and image, or be null while those
 * are set.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomeBannerModel extends BaseModel {

    /**
     * Null until set, so for callers an absent list and an empty list are different states.
     */
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    /**
     * One slide. Every field is a String that defaults to null, so a caller showing a slide
     * handles any missing image or link itself.
     */
    public static class Banner {

        private String bannerImg;
        private String title;
        private String url;
        private String shareUrl;
        private String shareTitle;
        private String shareSonTitle;
        private String shareImg;

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
