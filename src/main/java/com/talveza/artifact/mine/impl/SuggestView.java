/*
 * Two callbacks: an image upload result arrives as a SuggestModel, and the suggestion submission
 * result as a plain BaseModel.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mine.model.SuggestModel;

public interface SuggestView {
    void onUploadImgData(SuggestModel suggestModel);
    void onSuggestData(BaseModel baseModel);
}
