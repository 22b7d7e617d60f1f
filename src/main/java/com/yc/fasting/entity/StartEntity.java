package com.yc.fasting.entity;

/**
 * 正在进行的禁食或计划
 */
public class StartEntity {
    public int type;//0 没有  1 禁食  2 计划
    public String name;
    public long startDay;//开始时间 毫秒
    public int fastingHour;//禁食小时数
    public int level;//计划的第几周
}
