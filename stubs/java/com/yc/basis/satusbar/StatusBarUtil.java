// Stand-in for the maker's base library (not published): keeps a title below the status bar.
package com.yc.basis.satusbar;

import android.view.View;

public class StatusBarUtil {
    public static void setStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int h = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
    }
}
