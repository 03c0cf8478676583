package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

public class HomeVerticalLoopModel extends BaseModel {
}
