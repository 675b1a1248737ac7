/*
 * Abstract binding for the home fragment: a Banner, five TextView shortcuts, a tab RecyclerView
 * and a ViewPager, plus a bindable HomeVM. The generated subclass assigns the views and implements
 * setViewModel, which also wires the five shortcuts to the model.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvorix.xiuyan.home.HomeVM;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView ivAihh;

  @NonNull
  public final TextView ivHbss;

  @NonNull
  public final TextView ivKoutu;

  @NonNull
  public final TextView ivLzpxf;

  @NonNull
  public final TextView ivZpbnq;

  @NonNull
  public final RecyclerView rlTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by the subclass in executeBindings to build the shared click listener; when it is null,
   * the shortcuts have no listener.
   */
  @Bindable
  protected HomeVM mViewModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, TextView ivAihh, TextView ivHbss, TextView ivKoutu, TextView ivLzpxf,
      TextView ivZpbnq, RecyclerView rlTab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivAihh = ivAihh;
    this.ivHbss = ivHbss;
    this.ivKoutu = ivKoutu;
    this.ivLzpxf = ivLzpxf;
    this.ivZpbnq = ivZpbnq;
    this.rlTab = rlTab;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable HomeVM viewModel);
}
