/*
 * Binds alert_dialog to a LinearLayout root holding one button and two text views. inflate builds
 * the tree, and bind checks all three children before constructing; if one is missing, it throws
 * with that id's name instead.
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

public final class AlertDialogBinding implements ViewBinding {
  /**
   * Root from bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAOK;

  @NonNull
  public final TextView textViewAMessage;

  @NonNull
  public final TextView textViewATitle;

  /**
   * Only bind calls this. The two TextView parameters are adjacent and share a type, so keep
   * message and title in field order.
   */
  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAOK,
      @NonNull TextView textViewAMessage, @NonNull TextView textViewATitle) {
    this.rootView = rootView;
    this.buttonAOK = buttonAOK;
    this.textViewAMessage = textViewAMessage;
    this.textViewATitle = textViewATitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    // The three lookups run in order, and the return inside the block needs all of them to
    // succeed.
    missingId: {
      id = R.id.buttonAOK;
      Button buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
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

      return new AlertDialogBinding((LinearLayout) rootView, buttonAOK, textViewAMessage,
          textViewATitle);
    }
    // Example: if buttonAOK exists but textViewAMessage does not, the message names
    // textViewAMessage and textViewATitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
