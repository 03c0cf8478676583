package com.talveza.artifact.common.base;

/**
 * 带 Presenter 和 Fragment 的页面基类
 */
public abstract class BasePresenterFragActivity<P extends BasePresenter> extends BasePresenterActivity<P> {

}
