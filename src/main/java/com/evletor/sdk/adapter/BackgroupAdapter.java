/*
 * Grid adapter for BackgroupEntity items. addAll fills the list page by page, each bind loads the
 * item's HD cover into the cell, and a tap reports the item's current position and entity to the
 * listener from BaseRVAdapter. The item layout's root view is cast to ImageView, so it must be
 * one.
 */
package com.evletor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.BackgroupEntity;

import java.util.ArrayList;
import java.util.List;

/** Grid of backgrounds, each showing its cover. */
public class BackgroupAdapter extends BaseRVAdapter<BackgroupAdapter.Holder> {
    /**
     * The live backing list; getDataList hands out this same list, so changes made through it need
     * a notify call.
     */
    private final List<BackgroupEntity> dataList = new ArrayList<>();
    private final Context context;
    private final RequestManager glide;

    public BackgroupAdapter(Context context, RequestManager glide) {
        this.context = context;
        this.glide = glide;
    }

    public List<BackgroupEntity> getDataList() {
        return dataList;
    }

    public void recycle() {
        // Sends no change notification, unlike addAll.
        dataList.clear();
    }

    public void addAll(List<BackgroupEntity> list, boolean firstPage) {
        // A first page replaces the content and later pages append: with 20 items shown, a second
        // page of 20 gives 40.
        if (firstPage) dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.meij_item_backgroup, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        glide.load(dataList.get(position).getCoverHd()).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the bound position goes stale after inserts
            // or removals; NO_POSITION means the item is gone or awaiting layout.
            int p = holder.getAdapterPosition();
            if (mOnItemClickListener != null && p != RecyclerView.NO_POSITION) mOnItemClickListener.onItemClick(p, dataList.get(p));
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
