/*
 * Holds the app's custom permission names as string constants, so code can refer to them without
 * repeating literals.
 */
package com.talveza.artifact;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.talveza.artifact.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.talveza.artifact.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.talveza.artifact.permission.MIPUSH_RECEIVE";
    }
}
