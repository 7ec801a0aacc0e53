package com.rd.magical8ballRF1;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
