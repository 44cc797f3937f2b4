/*
 * Binds the dialog_ios layout to an IOSDialogData holding texts and colors, the Dialog being shown
 * and a StandardDialogActionListener for the two buttons. The static inflate and bind methods
 * build an instance either by inflating the layout or by wrapping a view already inflated from it.
 * The concrete subclass implements the three setters and fills the view fields. Besides the two
 * buttons and two texts, it exposes a divider view that no variable drives.
 */
package com.galsaren.popupdialog.databinding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsaren.popupdialog.R;
import com.galsaren.popupdialog.dto.IOSDialogData;
import com.galsaren.popupdialog.listener.StandardDialogActionListener;

/**
 * Abstract so a subclass can implement the setters with change tracking; obtain instances through
 * the static factories.
 */
public abstract class DialogIosBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeading;

  /**
   * Found by its view id rather than by a binding tag, and no binding expression writes to it.
   */
  @NonNull
  public final View vDivider;

  /**
   * The subclass passes this Dialog to the listener when a button is clicked; it is never drawn.
   */
  @Bindable
  protected Dialog mDialog;

  @Bindable
  protected StandardDialogActionListener mListener;

  /**
   * Supplies every text and color; while null, the views receive null values.
   */
  @Bindable
  protected IOSDialogData mItem;

  protected DialogIosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNegative, TextView btnPositive, ConstraintLayout rootLayout,
      TextView tvDescription, TextView tvHeading, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.rootLayout = rootLayout;
    this.tvDescription = tvDescription;
    this.tvHeading = tvHeading;
    this.vDivider = vDivider;
  }

  public abstract void setDialog(@Nullable Dialog dialog);

  @Nullable
  public Dialog getDialog() {
    return mDialog;
  }

  public abstract void setListener(@Nullable StandardDialogActionListener listener);

  @Nullable
  public StandardDialogActionListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable IOSDialogData item);

  @Nullable
  public IOSDialogData getItem() {
    return mItem;
  }

  /**
   * Inflates dialog_ios with the default binding component; root gives layout params and, if
   * attachToRoot is true, becomes the parent.
   */
  @NonNull
  public static DialogIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogIosBinding>inflateInternal(inflater, R.layout.dialog_ios, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must place getRoot() itself.
   */
  @NonNull
  public static DialogIosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogIosBinding>inflateInternal(inflater, R.layout.dialog_ios, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_ios; the cast holds only for a view from that
   * layout.
   */
  public static DialogIosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIosBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogIosBinding)bind(component, view, R.layout.dialog_ios);
  }
}
