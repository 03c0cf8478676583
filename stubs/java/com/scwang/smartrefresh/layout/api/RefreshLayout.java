// Stand-in for SmartRefreshLayout 1.1.0's RefreshLayout (the registry does not serve the library).
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局：由监听回调传入，用于结束刷新/加载
 */
public interface RefreshLayout {

    /**
     * 延迟 delayed 毫秒后结束刷新
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * 延迟 delayed 毫秒后结束加载更多
     */
    RefreshLayout finishLoadMore(int delayed);
}
