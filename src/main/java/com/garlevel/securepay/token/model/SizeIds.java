/*
 * Lists the int keys under which the three size maps store their sizes. Each field holds the
 * number written in its name, from 200100 to 201100. None of these equals any ViewIds value. The
 * fields are not final, and each map reads them only when its getInstance first builds its array.
 */
package com.garlevel.securepay.token.model;

import androidx.annotation.IdRes;

/**
 * Keys of the size entries held by the size maps.
 */
public final class SizeIds {
    /**
     * If one of these is reassigned after a map has been built, that map stays keyed by the old
     * number, and a get with the new value returns 0.
     */
    @IdRes
    public static int sizeId200100 = 200100;
    @IdRes
    public static int sizeId200101 = 200101;
    @IdRes
    public static int sizeId200200 = 200200;
    @IdRes
    public static int sizeId200201 = 200201;
    @IdRes
    public static int sizeId200300 = 200300;
    @IdRes
    public static int sizeId200301 = 200301;
    @IdRes
    public static int sizeId200400 = 200400;
    @IdRes
    public static int sizeId200401 = 200401;
    @IdRes
    public static int sizeId200402 = 200402;
    @IdRes
    public static int sizeId200403 = 200403;
    @IdRes
    public static int sizeId200404 = 200404;
    @IdRes
    public static int sizeId200405 = 200405;
    @IdRes
    public static int sizeId200500 = 200500;
    @IdRes
    public static int sizeId200501 = 200501;
    @IdRes
    public static int sizeId200600 = 200600;
    @IdRes
    public static int sizeId200601 = 200601;
    @IdRes
    public static int sizeId200700 = 200700;
    @IdRes
    public static int sizeId200701 = 200701;
    @IdRes
    public static int sizeId200800 = 200800;
    @IdRes
    public static int sizeId200801 = 200801;
    @IdRes
    public static int sizeId200900 = 200900;
    @IdRes
    public static int sizeId201000 = 201000;
    @IdRes
    public static int sizeId201001 = 201001;
    @IdRes
    public static int sizeId201100 = 201100;

}
