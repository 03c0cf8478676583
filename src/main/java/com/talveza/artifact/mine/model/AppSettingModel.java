package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * App 版本信息
 */
public class AppSettingModel extends BaseModel {

    /**
     * Holds the app version reply as a nested App with the latest version, minimum version, an
     * update flag, a URL and a message. All are kept as strings with plain accessors. getApp
     * returns null until it is set.
     */
    private App app;

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public static class App {

        /**
         * version and minVersion are text, so comparing them as strings puts "1.10" before "1.9".
         * Ordering them needs a numeric, part-by-part comparison.
         */
        private String version;
        private String minVersion;
        private String updateSign;//1 强制更新
        private String url;
        private String msg;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public String getUpdateSign() {
            return updateSign;
        }

        public void setUpdateSign(String updateSign) {
            this.updateSign = updateSign;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
