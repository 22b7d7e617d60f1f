package com.yc.fasting.entity;

public class PlanTimeEntity {
    public String startTime;//用餐开始 小时
    public String endTime;//用餐结束 小时
    public int noFastingTime;//用餐分钟
    public int fastingTime;//禁食分钟
    public String day;//这一天的日期 MM月dd日，按开始日期排好时填写
}
