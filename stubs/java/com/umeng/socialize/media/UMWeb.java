// Stand-in for Umeng share's UMWeb (the registry does not serve Umeng).
package com.umeng.socialize.media;

/**
 * 分享用网页：地址、标题、描述、缩略图
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
