package com.yc.fasting;

public final class BuildConfig {
    /**
     * yyyyMMdd: BuildConfigUtils.isTime() is true before this day.
     */
    public static final int time = 20260801;
}
