package com.talveza.artifact.find.model;

import com.talveza.artifact.common.base.BaseModel;

public class ActivitiesCenterModel extends BaseModel {
}
