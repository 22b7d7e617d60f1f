// Stand-in for the maker's base library (not published): sizes parts of a text.
package com.yc.basis.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class SpannableUtils {
    private final SpannableString spannableString;

    public SpannableUtils(String text) {
        spannableString = new SpannableString(text);
    }

    /**
     * 第一次出现的 part 用 size(sp) 的字号
     */
    public void setTextSize(int size, String part) {
        int i = spannableString.toString().indexOf(part);
        if (i >= 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }
}
