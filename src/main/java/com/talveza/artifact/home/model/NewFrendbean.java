/*
 * Data holder with public fields for a response carrying msg, code and a nested ShareVoBean of
 * share URL, title, content, image and user id. Unlike the other models it does not extend
 * BaseModel, and its code is a String.
 */
package com.talveza.artifact.home.model;

public class NewFrendbean {

    public String msg;
    public String code;
    public ShareVoBean shareVo;

    @Override
    public String toString() {
        return "NewFrendbean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", shareVo=" + shareVo +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer instance; its toString is
     * embedded in the outer toString.
     */
    public static class ShareVoBean {
        public String shareURL;
        public String userId;
        public String shareTitle;
        public String shareContent;
        public String shareImage;

        @Override
        public String toString() {
            return "ShareVoBean{" +
                    "shareURL='" + shareURL + '\'' +
                    ", userId='" + userId + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareContent='" + shareContent + '\'' +
                    ", shareImage='" + shareImage + '\'' +
                    '}';
        }
    }
}
