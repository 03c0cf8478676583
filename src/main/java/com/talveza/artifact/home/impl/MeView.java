/*
 * Single callback that hands a JiFenjavabean result to the implementing screen.
 */
package com.talveza.artifact.home.impl;

import com.talveza.artifact.mine.adapter.JiFenjavabean;

/**
 * 我的页面接口
 */
public interface MeView {


    void onGetMeJifen(JiFenjavabean jiFenjavabean);


}
