package com.yc.fasting.adapter;

import android.view.View;

/**
 * 列表条目点击
 */
public interface RecyclerOnIntemClickListener {
    void onItemClick(View view, int position);
}
