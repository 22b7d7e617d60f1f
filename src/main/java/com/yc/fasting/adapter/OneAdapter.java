/*
 * Fills each home-screen fasting row with the scheme name and its fasting and eating hours. For
 * example, an entity with 14 and 10 shows "禁食14小时  用餐10小时". The row layout is fixed to item_one
 * through the base adapter.
 */
package com.yc.fasting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.fasting.R;
import com.yc.fasting.entity.FastingEntity;

import java.util.List;

/**
 * 首页禁食方案列表
 */
public class OneAdapter extends BaseRecyclerAdapter<FastingEntity> {
    public OneAdapter(Context context, List<FastingEntity> mData) {
        super(context, mData, R.layout.item_one);
    }

    @Override
    protected void convert(View item, FastingEntity entity) {
        ((TextView) item.findViewById(R.id.tv_item_one_name)).setText(entity.name);
        ((TextView) item.findViewById(R.id.tv_item_one_time)).setText("禁食" + entity.fastingHour + "小时  用餐" + entity.eatingHour + "小时");
    }
}
