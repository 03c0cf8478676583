package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

public class HomeBannerModel extends BaseModel {
}
