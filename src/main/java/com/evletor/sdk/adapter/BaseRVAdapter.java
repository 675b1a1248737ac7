/*
 * Adapter base that keeps one optional item click listener, which subclasses call with a position
 * and the item as Object.
 */
package com.evletor.sdk.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter with an item click listener. */
public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Null until set, so subclasses check it before calling.
     */
    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }
}
