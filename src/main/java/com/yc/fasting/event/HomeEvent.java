/*
 * Carries a text flag over EventBus, such as "显示禁食界面", telling the home screen what to switch to.
 */
package com.yc.fasting.event;

/**
 * 首页切换事件，flag 为切换的界面
 */
public class HomeEvent {
    public String flag;

    public HomeEvent(String flag) {
        this.flag = flag;
    }
}
