/*
 * Lazily builds, on the first synchronized getInstance call, one shared instance whose public
 * HashMap gives two int values by string key; any other key returns null, which throws if unboxed
 * into an int.
 */
package com.garlevel.securepay.token.model;

import java.util.HashMap;

public final class DimenCache {
    private static DimenCache instance = null;

    private DimenCache() {
    }

    public HashMap<String,Integer> dimens = null;

    public static synchronized DimenCache getInstance() {
        if (instance == null) {
            instance = new DimenCache();
            instance.dimens = new HashMap<String,Integer>();
            instance.dimens.put("ll_title_height", 44);
            instance.dimens.put("ll_title_text_size", 18);
        }
        return instance;
    }
}
