/*
 * Abstract binding for the home tool item layout. It exposes the ivFree and laPay views and two
 * bindable variables, a ToolsBean and a HomeToolsAdapter, whose setters a subclass implements. The
 * static inflate and bind overloads all resolve item_home_tools. The overloads without a component
 * pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.HomeToolsAdapter;
import com.fenvorix.xiuyan.data.ToolsBean;

public abstract class ItemHomeToolsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final LottieAnimationView laPay;

  @Bindable
  protected ToolsBean mData;

  @Bindable
  protected HomeToolsAdapter mOnClick;

  /**
   * Fixes the view references at construction; the subclass passes them in after mapping the
   * layout.
   */
  protected ItemHomeToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFree, LottieAnimationView laPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFree = ivFree;
    this.laPay = laPay;
  }

  public abstract void setData(@Nullable ToolsBean data);

  @Nullable
  public ToolsBean getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable HomeToolsAdapter onClick);

  @Nullable
  public HomeToolsAdapter getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeToolsBinding>inflateInternal(inflater, R.layout.item_home_tools, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeToolsBinding>inflateInternal(inflater, R.layout.item_home_tools, null, false, component);
  }

  public static ItemHomeToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to ItemHomeToolsBinding, so the view passed in has to be the root of an
    // item_home_tools layout.
    return (ItemHomeToolsBinding)bind(component, view, R.layout.item_home_tools);
  }
}
