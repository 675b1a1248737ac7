/*
 * Abstract binding for the VIP purchase screen. It holds final references to the pay button,
 * agreement checkbox, goods list, the two pay-method rows and their icons, the back and music
 * icons, a text view and a video view, plus the bindable VipVM. The generated subclass fills the
 * fields from its lookup array and implements setViewModel to store the model and trigger a
 * rebind.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvorix.xiuyan.vip.VipVM;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final CheckBox cbXy;

  @NonNull
  public final RecyclerView goodsRl;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMusics;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final VideoView video;

  @Bindable
  protected VipVM mViewModel;

  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPay, CheckBox cbXy, RecyclerView goodsRl, ImageView ivAli, ImageView ivBack,
      ImageView ivMusics, ImageView ivWx, LinearLayout llAliPay, LinearLayout llWxPay,
      TextView tvAgree, VideoView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.cbXy = cbXy;
    this.goodsRl = goodsRl;
    this.ivAli = ivAli;
    this.ivBack = ivBack;
    this.ivMusics = ivMusics;
    this.ivWx = ivWx;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.tvAgree = tvAgree;
    this.video = video;
  }

  public abstract void setViewModel(@Nullable VipVM viewModel);
}
