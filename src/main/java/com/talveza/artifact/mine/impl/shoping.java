/*
 * Single callback that passes a shoingbean, the nested code, msg and goods list structure.
 */
package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.shoingbean;

public interface shoping {

    void GETshopping(shoingbean bean);
}
