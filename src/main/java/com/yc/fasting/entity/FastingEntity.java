/*
 * Describes a fasting scheme; it is Serializable so it can travel as the "FastingEntity" intent
 * extra that FastingStartActivity reads.
 */
package com.yc.fasting.entity;

import java.io.Serializable;

public class FastingEntity implements Serializable {
    public String name;
    public int fastingHour;//禁食小时
    public int eatingHour;//用餐小时
    public int index;

    public FastingEntity(String name, int fastingHour, int eatingHour, int index) {
        this.name = name;
        this.fastingHour = fastingHour;
        this.eatingHour = eatingHour;
        this.index = index;
    }
}
