/*
 * Exposes the app's custom permission name as a string constant for use in code.
 */
package com.bf.get.future;

public final class Manifest {
    public final static class permission {
        /**
         * <b>Value: </b>"com.bf.get.future.permission.JPUSH_MESSAGE"
         */
        public static final java.lang.String JPUSH_MESSAGE = "com.bf.get.future.permission.JPUSH_MESSAGE";
    }
}
