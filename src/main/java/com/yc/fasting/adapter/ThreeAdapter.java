package com.yc.fasting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.fasting.R;
import com.yc.fasting.entity.RecordEntity;

import java.util.List;

/**
 * 七天饮水：日期和毫升数(hour)，进度条满格为 2000ml
 */
public class ThreeAdapter extends RecyclerView.Adapter<ThreeAdapter.Holder> {
    private Context context;
    private List<RecordEntity> mData;

    public ThreeAdapter(Context context, List<RecordEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_three, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RecordEntity entity = mData.get(position);
        holder.day.setText(entity.name);
        holder.ml.setText(entity.hour + "ml");
        holder.bar.setProgress(entity.hour);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView day, ml;
        ProgressBar bar;

        Holder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_item_three_day);
            ml = itemView.findViewById(R.id.tv_item_three_ml);
            bar = itemView.findViewById(R.id.pb_item_three);
        }
    }
}
