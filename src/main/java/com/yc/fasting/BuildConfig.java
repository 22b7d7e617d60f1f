package com.yc.fasting;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.yc.fasting";
    /**
     * yyyyMMdd: BuildConfigUtils.isTime() is true before this day.
     */
    public static final int time = 20260801;
}
