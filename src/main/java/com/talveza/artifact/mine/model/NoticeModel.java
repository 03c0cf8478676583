package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

public class NoticeModel extends BaseModel {
}
