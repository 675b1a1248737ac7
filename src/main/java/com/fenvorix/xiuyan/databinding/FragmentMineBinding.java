/*
 * Abstract binding for the profile fragment. It holds final references to the avatar frame and
 * image, three VIP-related ImageViews, the name and description texts, the settings, feedback,
 * customer-service, agreement and privacy entries, four plain Views v1 to v4, and a bindable
 * MineVM. A generated subclass fills each field through the constructor from its lookup array and
 * implements setViewModel.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.mine.MineVM;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAvatar;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivGoToVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @Bindable
  protected MineVM mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order; a subclass must pass its lookup
   * slots in the same sequence, so adding a view means adding a parameter in its sorted place.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAvatar, ImageFilterView ivAvatar, ImageView ivGoToVip, ImageView ivVip,
      ImageView ivVipIcon, TextView tvAgree, TextView tvCustomerService, TextView tvDes,
      TextView tvFeedback, TextView tvName, TextView tvPrivate, TextView tvSetting, View v1, View v2,
      View v3, View v4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAvatar = frAvatar;
    this.ivAvatar = ivAvatar;
    this.ivGoToVip = ivGoToVip;
    this.ivVip = ivVip;
    this.ivVipIcon = ivVipIcon;
    this.tvAgree = tvAgree;
    this.tvCustomerService = tvCustomerService;
    this.tvDes = tvDes;
    this.tvFeedback = tvFeedback;
    this.tvName = tvName;
    this.tvPrivate = tvPrivate;
    this.tvSetting = tvSetting;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  public abstract void setViewModel(@Nullable MineVM viewModel);
}
