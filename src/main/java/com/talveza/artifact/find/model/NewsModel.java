package com.talveza.artifact.find.model;

import com.talveza.artifact.common.base.BaseModel;

public class NewsModel extends BaseModel {
}
