/*
 * Declares the typed binding for the fragment_tools layout. It holds the three bound views and a
 * ToolsVM variable, and offers static inflate and bind entry points that go through
 * ViewDataBinding and DataBindingUtil. setViewModel is left abstract for a subclass to implement.
 * The view fields are final, so each is fixed at construction.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.tools.ToolsVM;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToVip;

  @NonNull
  public final RecyclerView rlTools;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setViewModel assigns it, so getViewModel can return null.
   */
  @Bindable
  protected ToolsVM mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its observation
   * slots.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToVip, RecyclerView rlTools, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToVip = ivToVip;
    this.rlTools = rlTools;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ToolsVM viewModel);

  @Nullable
  public ToolsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(); the deprecated ones
    // take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new root is not added to any
    // ViewGroup.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  public static FragmentToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from R.layout.fragment_tools instead of inflating a new
    // one.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
