/*
 * Declares two callbacks a subclass implements: one receives a parsed shoingbean, the other an
 * error message.
 */
package com.talveza.artifact.mine.adapter;

import com.talveza.artifact.mine.model.shoingbean;

public abstract class basePresenter {

    protected abstract void parseJson(shoingbean jsonBean);

    protected abstract void showError(String message);
}
