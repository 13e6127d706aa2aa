/*
 * Holds the app's custom permission name as a single string constant.
 */
package com.melvozo.zl;

public final class Manifest {


    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE ="com.melvozo.zl.permission.JPUSH_MESSAGE";

    }
}
