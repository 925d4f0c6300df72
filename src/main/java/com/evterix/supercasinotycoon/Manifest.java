/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.evterix.supercasinotycoon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evterix.supercasinotycoon.permission.C2D_MESSAGE";
    }
}
