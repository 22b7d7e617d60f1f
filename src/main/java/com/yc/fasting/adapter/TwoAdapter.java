/*
 * Lists plan level names as plain strings. Each bind looks up that level's PlanEntity by name
 * through PlanDataUtil and shows its description under the name.
 */
package com.yc.fasting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.fasting.R;
import com.yc.fasting.util.PlanDataUtil;

import java.util.List;

/**
 * 计划等级列表
 */
public class TwoAdapter extends BaseRecyclerAdapter<String> {
    public TwoAdapter(Context context, List<String> mData) {
        super(context, mData, R.layout.item_two);
    }

    @Override
    protected void convert(View item, String name) {
        ((TextView) item.findViewById(R.id.tv_item_two_name)).setText(name);
        ((TextView) item.findViewById(R.id.tv_item_two_desc)).setText(PlanDataUtil.getPlanEntity(name).desc);
    }
}
