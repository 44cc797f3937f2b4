/*
 * Binds the dialog_alert layout to three variables: an AlertDialogData holding the texts and
 * colors, the Dialog being shown, and a StandardDialogActionListener for the two buttons. The
 * static inflate and bind methods create an instance from a LayoutInflater or from a view already
 * inflated from that layout. The concrete subclass implements the setters and pushes values into
 * the five view fields. Callers may set the item, dialog and listener in any order after creation,
 * and the views catch up on the next binding pass.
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
import com.galsaren.popupdialog.dto.AlertDialogData;
import com.galsaren.popupdialog.listener.StandardDialogActionListener;

/**
 * Abstract so that a subclass can implement the setters and track which variables changed; callers
 * get instances from the static factories below.
 */
public abstract class DialogAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeading;

  /**
   * Not shown on screen; the subclass's click handling hands this Dialog to the listener.
   */
  @Bindable
  protected Dialog mDialog;

  @Bindable
  protected StandardDialogActionListener mListener;

  /**
   * Source of every text and color on screen; while it is null the views receive null texts and
   * colors.
   */
  @Bindable
  protected AlertDialogData mItem;

  protected DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNegative, TextView btnPositive, ConstraintLayout layoutRoot,
      TextView tvDescription, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.layoutRoot = layoutRoot;
    this.tvDescription = tvDescription;
    this.tvHeading = tvHeading;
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

  public abstract void setItem(@Nullable AlertDialogData item);

  @Nullable
  public AlertDialogData getItem() {
    return mItem;
  }

  /**
   * Inflates dialog_alert with the default binding component; with attachToRoot false, root only
   * supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_alert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place getRoot() wherever it is
   * shown.
   */
  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_alert, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_alert; the cast assumes the view really came from
   * that layout.
   */
  public static DialogAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAlertBinding)bind(component, view, R.layout.dialog_alert);
  }
}
