/*
 * Callbacks for the news screen: list pages, a single article, loading-state changes and network
 * failure.
 */
package com.talveza.artifact.find.impl;

import com.talveza.artifact.find.model.NewsModel;
import com.talveza.artifact.find.model.OneNewModel;

public interface FindView {
    void onGetNewsData(NewsModel model);

    void onOneNew(OneNewModel model);

    void onGetDataLoading(boolean isLoading);

    void onNetLoadingFail();
}
