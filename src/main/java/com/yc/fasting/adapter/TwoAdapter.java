package com.yc.fasting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.fasting.R;
import com.yc.fasting.util.PlanDataUtil;

import java.util.List;

/**
 * 计划等级列表
 */
public class TwoAdapter extends RecyclerView.Adapter<TwoAdapter.Holder> {
    private Context context;
    private List<String> mData;
    private RecyclerOnIntemClickListener listener;

    public TwoAdapter(Context context, List<String> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setRecyclerOnIntemClickListener(RecyclerOnIntemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_two, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(mData.get(position));
        holder.desc.setText(PlanDataUtil.getPlanEntity(mData.get(position)).desc);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name, desc;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_two_name);
            desc = itemView.findViewById(R.id.tv_item_two_desc);
        }
    }
}
