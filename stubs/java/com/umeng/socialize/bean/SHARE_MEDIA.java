// Stand-in for Umeng share's SHARE_MEDIA (the registry does not serve Umeng).
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
