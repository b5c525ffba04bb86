package com.cyvelix.nt;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
