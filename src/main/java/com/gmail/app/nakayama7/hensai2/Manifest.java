/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.gmail.app.nakayama7.hensai2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.gmail.app.nakayama7.hensai2.permission.C2D_MESSAGE";
    }
}
