// Stand-in for the maker's base library (not published).
package com.yc.basis.utils;

import android.graphics.drawable.Drawable;

import com.yc.basis.entrance.MyApplication;

public class DrawableUtil {
    public static Drawable getDrawable(int id) {
        return MyApplication.context.getResources().getDrawable(id, null);
    }
}
