package com.talveza.artifact.find.model;

import com.talveza.artifact.common.base.BaseModel;

public class OneNewModel extends BaseModel {
}
