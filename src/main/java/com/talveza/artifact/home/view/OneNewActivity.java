package com.talveza.artifact.home.view;

/**
 * 资讯详情: 打开资讯页面地址(extras "title", "htmlUrl"), 不带登录 token
 */
public class OneNewActivity extends HtmlNoWebActivity {
}
