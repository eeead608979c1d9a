/*
 * Exposes the app's custom message permission name as a compile-time string constant.
 */
package com.bc.hytx;

public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.bc.hytx.permission.JPUSH_MESSAGE";
    }
}
