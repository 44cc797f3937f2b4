/*
 * Binds the dialog_lottie layout, whose only exposed view is a LottieAnimationView. It declares no
 * binding variables, so the static inflate and bind methods are the whole surface: they create an
 * instance from a LayoutInflater or wrap an already inflated view. Callers drive the animation
 * view directly through the public field.
 */
package com.galsaren.popupdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galsaren.popupdialog.R;

/**
 * Abstract base whose subclass only bookkeeps dirty state; there is nothing to set.
 */
public abstract class DialogLottieBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  protected DialogLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieAnimationView = lottieAnimationView;
  }

  /**
   * Inflates dialog_lottie with the default binding component; root supplies layout params and is
   * the parent only when attachToRoot is true.
   */
  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLottieBinding>inflateInternal(inflater, R.layout.dialog_lottie, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() wherever the dialog shows it.
   */
  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLottieBinding>inflateInternal(inflater, R.layout.dialog_lottie, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_lottie; the cast presumes that layout.
   */
  public static DialogLottieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLottieBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLottieBinding)bind(component, view, R.layout.dialog_lottie);
  }
}
