/*
 * Builds a shared SparseIntArray once, on the first synchronized getInstance call, and returns
 * that instance on every later call. The array maps each SizeIds key to an int size. sizes is
 * public and mutable, so a put by any caller changes what every later reader sees.
 */
package com.garlevel.securepay.token.model;

import android.util.SparseIntArray;

public final class IdSizeMapDefault {
    private static IdSizeMapDefault instance = null;

    private IdSizeMapDefault() {
    }

    public SparseIntArray sizes = null;

    public static synchronized IdSizeMapDefault getInstance() {
        if (instance == null) {
            // instance is set before sizes is filled. No other thread sees the half-built map,
            // because instance is read only inside this synchronized method.
            instance = new IdSizeMapDefault();
            instance.sizes = new SparseIntArray();
            instance.sizes.put(SizeIds.sizeId200100, 16);
            instance.sizes.put(SizeIds.sizeId200101, 16);
            instance.sizes.put(SizeIds.sizeId200200, 18);
            instance.sizes.put(SizeIds.sizeId200201, 44);
            instance.sizes.put(SizeIds.sizeId200300, 288);
            instance.sizes.put(SizeIds.sizeId200301, 16);
            instance.sizes.put(SizeIds.sizeId200402, 50);
            instance.sizes.put(SizeIds.sizeId200403, 160);
            instance.sizes.put(SizeIds.sizeId200404, 40);
            instance.sizes.put(SizeIds.sizeId200405, 100);
            instance.sizes.put(SizeIds.sizeId200400, 42);
            instance.sizes.put(SizeIds.sizeId200401, 50);
            instance.sizes.put(SizeIds.sizeId200500, 8);
            instance.sizes.put(SizeIds.sizeId200501, 16);
            instance.sizes.put(SizeIds.sizeId200600, 8);
            instance.sizes.put(SizeIds.sizeId200601, 66);
            instance.sizes.put(SizeIds.sizeId200700, 18);
            instance.sizes.put(SizeIds.sizeId200701, 25);
            instance.sizes.put(SizeIds.sizeId200800, 14);
            instance.sizes.put(SizeIds.sizeId200801, 30);
            instance.sizes.put(SizeIds.sizeId200900, 18);
            // Both 2010xx keys store 0, the value SparseIntArray.get also returns for an absent
            // key, so get(key) cannot tell these entries from missing ones. Variants A and B store
            // 80 here.
            instance.sizes.put(SizeIds.sizeId201000, 0);
            instance.sizes.put(SizeIds.sizeId201001, 0);
            instance.sizes.put(SizeIds.sizeId201100, 13);
        }
        return instance;
    }
}
