package com.dranevan.superworld;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
