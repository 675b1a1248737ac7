/*
 * Draws a horizontal strip of category tabs with one position marked as selected. The selected tab
 * gets a filled background with white text; the others get a white background with grey text. A
 * tap only reports the tab's id and position to the ISelectValue listener. The highlight moves
 * only when setPositionSelect is called, as the background fragment's listener does.
 */
package com.fenvorix.xiuyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.data.FindTypeBean;

import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter<HomeTypeAdapter.ItemHolder> {
    private List<FindTypeBean> data;
    ISelectValue mISelectValue;
    private int mCurrentPosition = 0;
    /**
     * Chooses the label: values above 2 show the bean's name, others its title; the background
     * fragment passes 1, so its tabs show titles.
     */
    private int type = 0;

    public HomeTypeAdapter(List<FindTypeBean> data, int position, int type) {
        this.data = data;
        this.mCurrentPosition = position;
        this.type = type;
    }

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        // Redraws every tab, since both the old and the new selected tab change style.
        notifyDataSetChanged();
    }

    public void setData(List<FindTypeBean> dataList) {
        data = dataList;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int i) {
        FindTypeBean dto = data.get(i);
        TextView rootView = holder.itemView.findViewById(R.id.tvRootView);
        // Null entries keep their slot in the strip but are hidden.
        if (dto != null) {
            rootView.setVisibility(View.VISIBLE);
            if (mCurrentPosition == i) {
                rootView.setBackgroundResource(R.drawable.shape_bg_home_13);
                rootView.setTextColor(holder.itemView.getResources().getColor(R.color.white));
            } else {
                rootView.setBackgroundResource(R.color.white);
                rootView.setTextColor(holder.itemView.getResources().getColor(R.color.color_6));
            }
            rootView.setText(type > 2 ? dto.getName() : dto.getTitle());

            rootView.setOnClickListener(view -> {
                // The listener must be set before any tab is tapped; it receives the bean's id and
                // the position bound here.
                mISelectValue.getSelectValue(dto.getId(), i);
            });

        } else {
            rootView.setVisibility(View.GONE);
        }

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type, parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public void setISelectValue(ISelectValue selectValue) {
        mISelectValue = selectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String id, int position);
    }
}
