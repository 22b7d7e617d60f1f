/*
 * Gives every list one row layout and leaves filling each row to a subclass's convert. The
 * constructor stores the context, list and layout id. onCreateViewHolder inflates that layout for
 * each row. onBindViewHolder passes the row view and its item to convert, then sets a click that
 * forwards the row position to whatever listener is set at click time, so a listener added after
 * binding still receives clicks. The list is held by reference, so the item count follows its
 * current size.
 */
package com.yc.fasting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 一个条目布局的列表，条目可点击
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<T> mData;
    private int layoutId;
    private RecyclerOnIntemClickListener listener;

    public interface RecyclerOnIntemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> mData, int layoutId) {
        this.context = context;
        this.mData = mData;
        this.layoutId = layoutId;
    }

    public void setRecyclerOnIntemClickListener(RecyclerOnIntemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(holder.itemView, mData.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected abstract void convert(View item, T t);
}
