package com.bc.hytx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
