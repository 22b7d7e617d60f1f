/*
 * Holds one stored record; compareTo puts newer records first by comparing the other record's day
 * and startTime against this one's.
 */
package com.yc.fasting.entity;

/**
 * 记录：type 1 禁食  2 计划  4 饮水(hour 为毫升)
 */
public class RecordEntity implements Comparable<RecordEntity> {
    public int type;
    public String name;
    public String day;//yyyy-MM-dd
    public String startTime;
    public String endTime;
    public int hour;
    public int minute;

    @Override
    public int compareTo(RecordEntity o) {
        // 新的在前：先比日期，同一天比开始时间
        int i = String.valueOf(o.day).compareTo(String.valueOf(day));
        // String.valueOf turns a null field into the text "null" instead of throwing. Because days
        // are stored as yyyy-MM-dd, string order matches calendar order.
        return i != 0 ? i : String.valueOf(o.startTime).compareTo(String.valueOf(startTime));
    }
}
