// Stand-in for youth Banner 1.4.10's OnBannerListener (the registry does not serve this version).
package com.youth.banner.listener;

/**
 * 轮播图点击监听
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
