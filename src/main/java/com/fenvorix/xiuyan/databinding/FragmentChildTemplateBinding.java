/*
 * Abstract binding for a child template fragment. It exposes the type list, the result list, its
 * SmartRefreshLayout container and an empty-state TextView, plus a bindable TemplateChildVM; the
 * subclass supplies the views and implements setViewModel.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvorix.xiuyan.template.TemplateChildVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentChildTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TextView rlNone;

  @NonNull
  public final RecyclerView rlType;

  @NonNull
  public final RecyclerView rvFind;

  @NonNull
  public final SmartRefreshLayout swipeFind;

  @Bindable
  protected TemplateChildVM mViewModel;

  protected FragmentChildTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rlNone, RecyclerView rlType, RecyclerView rvFind, SmartRefreshLayout swipeFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNone = rlNone;
    this.rlType = rlType;
    this.rvFind = rvFind;
    this.swipeFind = swipeFind;
  }

  public abstract void setViewModel(@Nullable TemplateChildVM viewModel);
}
