package com.ralmero.maker.donut;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
