/*
 * Inflates confimation_dialog, whose root is a LinearLayout, and exposes its cancel and remove
 * buttons and its message and title text views as public final fields. Both inflate overloads go
 * through bind. An instance therefore exists only when all four children were found beneath the
 * root.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ConfimationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonACancel;

  @NonNull
  public final Button buttonARemove;

  @NonNull
  public final TextView textViewAMessage;

  @NonNull
  public final TextView textViewATitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private ConfimationDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonACancel,
      @NonNull Button buttonARemove, @NonNull TextView textViewAMessage,
      @NonNull TextView textViewATitle) {
    this.rootView = rootView;
    this.buttonACancel = buttonACancel;
    this.buttonARemove = buttonARemove;
    this.textViewAMessage = textViewAMessage;
    this.textViewATitle = textViewATitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfimationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfimationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confimation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfimationDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonACancel;
      // Lookups run in field order: cancel, remove, message, then title. When several children are
      // absent, only the first missing one is named in the exception.
      Button buttonACancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonACancel == null) {
        break missingId;
      }

      id = R.id.buttonARemove;
      Button buttonARemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonARemove == null) {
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

      // This cast throws ClassCastException when the bound view is not a LinearLayout, even though
      // all four children were found.
      return new ConfimationDialogBinding((LinearLayout) rootView, buttonACancel, buttonARemove,
          textViewAMessage, textViewATitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
