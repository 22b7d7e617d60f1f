/*
 * Holds a span of time split into hour, minute and second counts.
 */
package com.yc.fasting.entity;

public class TimingEntity {
    public int hour;
    public int minute;
    public int second;
}
