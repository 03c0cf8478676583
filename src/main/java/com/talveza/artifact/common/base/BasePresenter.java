/*
 * Holds a Context for subclasses and requires each to implement detachView.
 */
package com.talveza.artifact.common.base;

import android.content.Context;

public abstract class BasePresenter {

    protected Context context;

    protected BasePresenter(Context context) {
        this.context = context;
    }

    protected abstract void detachView();

}
