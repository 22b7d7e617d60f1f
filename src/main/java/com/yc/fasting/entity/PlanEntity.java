/*
 * Groups a plan level's name and description with its weeks, a list that starts empty.
 */
package com.yc.fasting.entity;

import java.util.ArrayList;
import java.util.List;

public class PlanEntity {
    public String name;
    public String desc;
    public List<PlanWeekEntity> weeks = new ArrayList<>();
}
