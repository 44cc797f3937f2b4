/*
 * Inflates the common_alert_dialog layout and holds typed references to its button, linear layout
 * and two text views under a CardView root. Callers can inflate through a LayoutInflater or bind a
 * view they already have. Both paths end in bind, which builds the object only after every
 * required child has been found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class CommonAlertDialogBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to CardView, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonAOK;

  @NonNull
  public final LinearLayout lty;

  @NonNull
  public final TextView textViewATitle;

  @NonNull
  public final TextView txtStatuss;

  private CommonAlertDialogBinding(@NonNull CardView rootView, @NonNull Button buttonAOK,
      @NonNull LinearLayout lty, @NonNull TextView textViewATitle, @NonNull TextView txtStatuss) {
    this.rootView = rootView;
    this.buttonAOK = buttonAOK;
    this.lty = lty;
    this.textViewATitle = textViewATitle;
    this.txtStatuss = txtStatuss;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // happens separately below, and only on request.
    View root = inflater.inflate(R.layout.common_alert_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here. The one-argument overload avoids this
      // by passing null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonAOK;
      Button buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
        break missingId;
      }

      id = R.id.lty;
      LinearLayout lty = ViewBindings.findChildViewById(rootView, id);
      if (lty == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
        break missingId;
      }

      id = R.id.txtStatuss;
      TextView txtStatuss = ViewBindings.findChildViewById(rootView, id);
      if (txtStatuss == null) {
        break missingId;
      }

      return new CommonAlertDialogBinding((CardView) rootView, buttonAOK, lty, textViewATitle,
          txtStatuss);
    }
    // For example, if buttonAOK is found but lty is absent, the break leaves id at R.id.lty. The
    // message then ends with that id's full resource name, in package:id/lty form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
