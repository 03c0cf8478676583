/*
 * Single callback that hands the implementer a raw String body rather than a parsed model.
 */
package com.talveza.artifact.mine.impl;

public interface ZHmima {
    void onGetIdData(String body);
}
