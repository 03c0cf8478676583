package com.talveza.artifact.common.base;

/**
 * 带 Fragment 的页面基类
 */
public abstract class BaseFragActivity extends BaseActivity {

}
