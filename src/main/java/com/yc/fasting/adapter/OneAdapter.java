package com.yc.fasting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.fasting.R;
import com.yc.fasting.entity.FastingEntity;

import java.util.List;

/**
 * 首页禁食方案列表
 */
public class OneAdapter extends RecyclerView.Adapter<OneAdapter.Holder> {
    private Context context;
    private List<FastingEntity> mData;
    private RecyclerOnIntemClickListener listener;

    public OneAdapter(Context context, List<FastingEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setRecyclerOnIntemClickListener(RecyclerOnIntemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_one, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FastingEntity entity = mData.get(position);
        holder.name.setText(entity.name);
        holder.time.setText("禁食" + entity.fastingHour + "小时  用餐" + entity.eatingHour + "小时");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name, time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_one_name);
            time = itemView.findViewById(R.id.tv_item_one_time);
        }
    }
}
