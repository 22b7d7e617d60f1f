/*
 * Shows one row per day of water intake, with RecordEntity.hour carrying millilitres. Each row
 * gets the day name, the amount with an "ml" suffix, and the same amount as bar progress. For
 * example, 500 gives "500ml" and a bar filled one quarter.
 */
package com.yc.fasting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.fasting.R;
import com.yc.fasting.entity.RecordEntity;

import java.util.List;

/**
 * 七天饮水：日期和毫升数(hour)，进度条满格为 2000ml
 */
public class ThreeAdapter extends BaseRecyclerAdapter<RecordEntity> {
    public ThreeAdapter(Context context, List<RecordEntity> mData) {
        super(context, mData, R.layout.item_three);
    }

    @Override
    protected void convert(View item, RecordEntity entity) {
        ((TextView) item.findViewById(R.id.tv_item_three_day)).setText(entity.name);
        ((TextView) item.findViewById(R.id.tv_item_three_ml)).setText(entity.hour + "ml");
        ((ProgressBar) item.findViewById(R.id.pb_item_three)).setProgress(entity.hour);
    }
}
