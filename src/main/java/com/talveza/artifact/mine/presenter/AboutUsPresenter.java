/*
 * Holds the about-us view for a presenter that sends no requests; setAboutUsView attaches the view
 * and detachView clears it so no screen reference is kept.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.mine.impl.AboutUsView;

public class AboutUsPresenter extends BasePresenter {
    private AboutUsView aboutUsView;

    public AboutUsPresenter(Context context) {
        super(context);
    }

    public void setAboutUsView(AboutUsView aboutUsView) {
        this.aboutUsView = aboutUsView;
    }

    @Override
    protected void detachView() {
        aboutUsView = null;
    }
}
