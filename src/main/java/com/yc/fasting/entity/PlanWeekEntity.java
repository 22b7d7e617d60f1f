/*
 * One plan week: its number, a label shown beside it, and its daily times.
 */
package com.yc.fasting.entity;

import java.util.ArrayList;
import java.util.List;

public class PlanWeekEntity {
    public int week;
    public String jumpOver;
    public List<PlanTimeEntity> times = new ArrayList<>();
}
