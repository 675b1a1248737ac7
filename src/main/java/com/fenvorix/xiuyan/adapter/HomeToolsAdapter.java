/*
 * Shows the home tool entries in a RecyclerView. Each row is inflated through data binding and
 * bound to its ToolsBean. Beans flagged to animate also get an animation asset chosen by the
 * bean's id. Clicks go to the listener held by BaseRVAdapter, along with the position and bean.
 */
package com.fenvorix.xiuyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.evletor.sdk.adapter.BaseRVAdapter;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.data.ToolsBean;
import com.fenvorix.xiuyan.databinding.ItemHomeToolsBinding;
import com.fenvorix.xiuyan.holder.ItemViewHolder;

import java.util.List;

public class HomeToolsAdapter extends BaseRVAdapter<ItemViewHolder> {
    /**
     * Kept by reference as given, so later changes to the caller's list appear after a notify.
     */
    private List<ToolsBean> dataList;

    public HomeToolsAdapter(List<ToolsBean> list) {
        dataList = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeToolsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_home_tools,
                parent,
                false
        );
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemHomeToolsBinding binding = holder.getBinding();
        binding.setData(dataList.get(position));
        // Applies the bound data now rather than at the next frame, so the row already shows this
        // bean before the animation code below works on the same views.
        binding.executePendingBindings();
        if (dataList.get(position).isShowAnim()) {
            binding.laPay.setVisibility(View.VISIBLE);
            // Picks the animation asset by tool id; an id outside these four sets none, so the
            // view keeps any asset it already held.
            switch (dataList.get(position).getId()) {
                case "gender_conversion" ://男女互转
                    binding.laPay.setAnimation("xbbh.json");
                    break;
                case "stylistic_shifts"://风格转换
                    binding.laPay.setAnimation("fgzh.json");
                    break;
                case "old_photo_repair"://老照片修复
                    binding.laPay.setAnimation("lzpxf.json");
                    break;
                case "black_and_white_coloring"://黑白上色
                    binding.laPay.setAnimation("hbss.json");
                    break;
            }
            binding.laPay.playAnimation();
        } else {
            // Rows are recycled, so a row that animated for an earlier bean must be stopped and
            // hidden here.
            binding.laPay.cancelAnimation();
            binding.laPay.setVisibility(View.GONE);
        }

        // The lambda keeps the position from bind time, but reads the listener at click time, so a
        // listener set after binding still gets the click.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, dataList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Static helper that sets a drawable resource on the given image view.
     */
    public static void setImgRes(ImageView imgView, int res) {
        imgView.setImageResource(res);
    }
}
