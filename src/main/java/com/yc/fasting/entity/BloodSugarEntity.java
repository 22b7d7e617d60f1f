/*
 * Describes one fasting stage: level, hour range, name and text.
 */
package com.yc.fasting.entity;

/**
 * 血糖阶段，startTime 和 endTime 为禁食小时
 */
public class BloodSugarEntity {
    public int level;
    public int startTime;
    public int endTime;
    public String name;
    public String desc;
}
