/*
 * Binds dialog_alert_appupdate, a LinearLayout root with a buttonAOK text view, close and image
 * views, and message and title text views. Every inflate call hands its root to bind. bind
 * resolves all five children in order and names the first one that is missing.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class DialogAlertAppupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type is TextView, not Button. The layout view with this id must be a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView buttonAOK;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textViewAMessage;

  @NonNull
  public final TextView textViewATitle;

  private DialogAlertAppupdateBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonAOK,
      @NonNull ImageView close, @NonNull ImageView image, @NonNull TextView textViewAMessage,
      @NonNull TextView textViewATitle) {
    this.rootView = rootView;
    this.buttonAOK = buttonAOK;
    this.close = close;
    this.image = image;
    this.textViewAMessage = textViewAMessage;
    this.textViewATitle = textViewATitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertAppupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertAppupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters while leaving the
    // attach decision to this method.
    View root = inflater.inflate(R.layout.dialog_alert_appupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertAppupdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonAOK;
      // The generic lookup's result is cast to TextView on assignment. A view of another type
      // under this id throws ClassCastException here rather than the missing-view error.
      TextView buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
        break missingId;
      }

      id = R.id.close;
      // close and image are both ImageViews, found by separate ids, so each needs its own null
      // check.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textViewAMessage;
      TextView textViewAMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAMessage == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
        break missingId;
      }

      // The five children are passed in the same order as the constructor's parameters, which is
      // also the order of the fields.
      return new DialogAlertAppupdateBinding((LinearLayout) rootView, buttonAOK, close, image,
          textViewAMessage, textViewATitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
