package com.gmail.app.nakayama7.hensai2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
