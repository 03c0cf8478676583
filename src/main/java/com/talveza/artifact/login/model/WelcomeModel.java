/*
 * Holds the welcome-screen reply. It adds an ad record (jysqAd) and a set of logo image strings
 * (mapLogo) to the status fields inherited from BaseModel. WelcomePresenter counts a reply as a
 * success only when getJysqAd is non-null and the code is 200. It passes the model on for logo
 * handling in either case.
 */
package com.talveza.artifact.login.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 引导页
 */

public class WelcomeModel extends BaseModel {

    /**
     * Null when the reply has no ad; WelcomePresenter then calls onFailData instead of
     * onSuccessData.
     */
    private Ad jysqAd;
    /**
     * Can be null even when the ad is present, and WelcomePresenter does not check it.
     */
    private MapLogoBean mapLogo;

    public Ad getJysqAd() {
        return jysqAd;
    }

    public void setJysqAd(Ad jysqAd) {
        this.jysqAd = jysqAd;
    }

    public MapLogoBean getMapLogo() {
        return mapLogo;
    }

    public void setMapLogo(MapLogoBean mapLogo) {
        this.mapLogo = mapLogo;
    }

    /**
     * Declared as an inner, non-static class, so creating one directly needs an enclosing
     * WelcomeModel instance, unlike MapLogoBean.
     */
    public class Ad {
        private String title;
        private String url;
        private String appImg;
        private String openImg;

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

        public String getAppImg() {
            return appImg;
        }

        public void setAppImg(String appImg) {
            this.appImg = appImg;
        }

        public String getOpenImg() {
            return openImg;
        }

        public void setOpenImg(String openImg) {
            this.openImg = openImg;
        }
    }

    /**
     * Static nested, so it can be created without a WelcomeModel; its five strings have no format
     * or order enforced here.
     */
    public static class MapLogoBean {
        private String firstOpen1;
        private String appLogo;
        private String firstOpen4;
        private String firstOpen3;
        private String firstOpen2;

        public String getFirstOpen1() {
            return firstOpen1;
        }

        public void setFirstOpen1(String firstOpen1) {
            this.firstOpen1 = firstOpen1;
        }

        public String getAppLogo() {
            return appLogo;
        }

        public void setAppLogo(String appLogo) {
            this.appLogo = appLogo;
        }

        public String getFirstOpen4() {
            return firstOpen4;
        }

        public void setFirstOpen4(String firstOpen4) {
            this.firstOpen4 = firstOpen4;
        }

        public String getFirstOpen3() {
            return firstOpen3;
        }

        public void setFirstOpen3(String firstOpen3) {
            this.firstOpen3 = firstOpen3;
        }

        public String getFirstOpen2() {
            return firstOpen2;
        }

        public void setFirstOpen2(String firstOpen2) {
            this.firstOpen2 = firstOpen2;
        }
    }
}
