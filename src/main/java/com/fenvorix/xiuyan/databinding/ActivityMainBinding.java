/*
 * Base type of the binding for the main activity layout. It holds the three radio buttons and the
 * view pager found in the layout, plus the bindable MainVM; its Impl subclass builds it and
 * implements setViewModel.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvorix.xiuyan.main.MainVM;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbTools;

  @NonNull
  public final ViewPager vp;

  /**
   * BR.viewModel, which is 3, is the id generated for this property.
   */
  @Bindable
  protected MainVM mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbHome, RadioButton rbMine, RadioButton rbTools, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbTools = rbTools;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable MainVM viewModel);
}
