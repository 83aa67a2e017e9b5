package com.obvovan.sharkattack;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
