/*
 * Holds the app's custom permission name string as a constant.
 */
package com.cylatro.lxb;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.cylatro.lxb.permission.JPUSH_MESSAGE";
    }
}
