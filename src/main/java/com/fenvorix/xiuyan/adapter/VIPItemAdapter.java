/*
 * Lists membership purchase options as selectable cards. Each bind builds the current-price line
 * with SpanUtils (small currency and unit, large bold amount) and paints it with a two-colour
 * gradient. A second price line is then filled, with text that depends on the option's sort value.
 * The card at mCurrentPosition uses the pressed background. Tapping a card only passes its price
 * and id to the ISelectValue listener, and moving the highlight takes a setPositionSelect call.
 */
package com.fenvorix.xiuyan.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.data.GoodsListBean;
import com.fenvorix.xiuyan.utils.SpanUtils;
import com.fenvorix.xiuyan.utils.Utils;

import java.util.List;

public class VIPItemAdapter extends RecyclerView.Adapter<VIPItemAdapter.ItemHolder> {
    /**
     * Kept by reference, since setData appends to this same list object.
     */
    List<GoodsListBean.DataDTO> data;
    ISelectValue mISelectValue;
    private int mCurrentPosition = 0;

    public VIPItemAdapter(List<GoodsListBean.DataDTO> data) {
        this.data = data;
    }

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public void setData(List<GoodsListBean.DataDTO> dataList) {
        // Appends the new items after the existing ones in the list given to the constructor.
        data.addAll(dataList);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int i) {
        GoodsListBean.DataDTO dto = data.get(i);
        if (dto != null) {
            View rootView = holder.itemView.findViewById(R.id.llRootView);
            TextView tvTypeName = holder.itemView.findViewById(R.id.tvTypeName);
            TextView tvNowPrice = holder.itemView.findViewById(R.id.tvNowPrice);
            TextView tvOriginalPrice = holder.itemView.findViewById(R.id.tvOriginalPrice);
            // Sort 1 shows the fixed amount written in the span rather than the item's price, and
            // also sets the plain text size to 21.
            if (dto.getSort() == 1) {
                tvNowPrice.setText(new SpanUtils().append("约¥").setFontSize(12, true).setBold()
                        .append("0.01").setFontSize(21, true).setBold().append("/月").setFontSize(12, true).create());
                tvNowPrice.setTextSize(21);
                tvNowPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                // Items whose isAlipaySign is "1" show the raw price string. Others show price
                // divided by unit as a monthly figure, e.g. a price of 60 with unit 12 gives 5
                // before decimalFormat1 formats it.
                if ("1".equals(dto.getIsAlipaySign())) {
                    tvNowPrice.setText(new SpanUtils().append("¥").setFontSize(12, true).setBold()
                            .append(dto.getPrice()).setFontSize(21, true).setBold().create());
                } else {
                    double price = Double.parseDouble(Utils.decimalFormat(dto.getPrice()));
                    tvNowPrice.setText(new SpanUtils().append("¥").setFontSize(12, true).setBold()
                            .append(Utils.decimalFormat1(price / dto.getUnit())).setFontSize(21, true).setBold().append("/月").setFontSize(12, true).create());
                }
            }
            // Applied after the text is set, because the gradient's end point is worked out from
            // the text length.
            setTextColorGradient(tvNowPrice);
            tvTypeName.setText(dto.getName());
            // setFlags replaces the whole flag set, so this clears a strike-through left on a
            // recycled row. Only the default branch below puts it back, and anti-alias is added
            // after the switch.
            tvOriginalPrice.getPaint().setFlags(Paint.DITHER_FLAG);
            // Sorts 1 and 2 show the price string without its final character, followed by the
            // permanent or yearly label.
            switch (dto.getSort()) {
                case 1://终身
                    tvOriginalPrice.setText("¥" + dto.getPrice().substring(0, dto.getPrice().length() - 1) + "/永久");
                    break;
                case 2://年费
                    tvOriginalPrice.setText("¥" + dto.getPrice().substring(0, dto.getPrice().length() - 1) + "/年");
                    break;
                case 3://1个月
                    // Sort 3 turns the monthly price into a daily one over 30 days, e.g. 30 gives
                    // 1 per day before formatting.
                    double monthPrice = Double.parseDouble(Utils.decimalFormat(dto.getPrice()));
                    tvOriginalPrice.setText("¥" + Utils.decimalFormat1(monthPrice / 30) + "/天");
                    break;
                default:
                    // Other sorts show a struck-through old price, and only when isAlipaySign is
                    // "1".
                    if ("1".equals(dto.getIsAlipaySign())) {
                        tvOriginalPrice.setText("¥" + dto.getOldPrice());
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    break;
            }
            tvOriginalPrice.getPaint().setAntiAlias(true);
            if (mCurrentPosition == i) {
                rootView.setBackgroundResource(R.mipmap.img_vip_xzbg_press);
                tvOriginalPrice.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_BFAD8A));
            } else {
                rootView.setBackgroundResource(R.mipmap.img_vip_xzbg);
                tvOriginalPrice.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_a));
            }
            rootView.setOnClickListener(view -> {
                // The last argument is an empty string here; the listener must be set before the
                // first tap.
                mISelectValue.getSelectValue(dto.getPrice(), dto.getId(), i, "");
            });
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ItemHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_vip, parent, false));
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
        void getSelectValue(String price, String id, int position, String content);
    }

    /**
     * Shades the text with a gradient from color_F47E7E to color_EEA869; it returns early for a
     * null view or context.
     */
    public void setTextColorGradient(TextView textView) {
        if (textView == null || textView.getContext() == null) {
            return;
        }
        Context context = textView.getContext();
        int startColor = context.getResources().getColor(R.color.color_F47E7E);
        int endColor = context.getResources().getColor(R.color.color_EEA869);

        // The gradient runs horizontally from one text size in to textSize × (length − 2), and
        // down 12dp. With 60px text and 7 characters that is x 60 to 300, and CLAMP holds the end
        // colours beyond that span.
        float offStartSceneX = textView.getPaint().getTextSize();
        float offEndSceneX = textView.getPaint().getTextSize() * (textView.getText().length() - 2);
        float offSceneY =  ScreenUtils.dp2px(12);
        LinearGradient gradient = new LinearGradient(offStartSceneX, 0f, offEndSceneX, offSceneY, startColor, endColor, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        // Redraws the view so the new shader shows at once.
        textView.invalidate();
    }
}
