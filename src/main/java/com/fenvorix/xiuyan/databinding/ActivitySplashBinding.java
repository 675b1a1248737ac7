/*
 * Abstract splash-layout binding that exposes the single Lottie animation view as a final field; a
 * subclass supplies it from the view lookup and passes its local field count through.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView laPay;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView laPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laPay = laPay;
  }
}
