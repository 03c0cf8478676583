/*
 * Pop-up response model: the presenter checks its inherited code, then passes it on; it wraps one
 * Ad of title, image and link strings.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

public class HomeAppPop extends BaseModel {

    private Ad jysqAd;

    public Ad getJysqAd() {
        return jysqAd;
    }

    public void setJysqAd(Ad jysqAd) {
        this.jysqAd = jysqAd;
    }

    /**
     * Ad is an inner, non-static class, so building one outside HomeAppPop needs an enclosing
     * HomeAppPop instance.
     */
    public class Ad
    {
        private String title;
        private String appImg;
        private String url;



        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAppImg() {
            return appImg;
        }

        public void setAppImg(String appImg) {
            this.appImg = appImg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
