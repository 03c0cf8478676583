/*
 * Subclass of BaseModel that adds no fields or methods, so it carries only what BaseModel defines.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

public class MallTypeModel extends BaseModel {
}
