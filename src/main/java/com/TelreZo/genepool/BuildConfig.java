package com.TelreZo.genepool;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
