/*
 * Keeps the application object in a static context, set right after the base MyApplication's
 * onCreate has run.
 */
package com.yc.fasting;

import android.content.Context;

import com.yc.basis.entrance.MyApplication;

public class MyApp extends MyApplication {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
