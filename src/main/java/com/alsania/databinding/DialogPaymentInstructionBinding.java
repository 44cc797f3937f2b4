/*
 * Binds the payment instruction dialog layout to typed fields: a RelativeLayout root holding an OK
 * button, a LinearLayout, and title and message labels. inflate builds
 * R.layout.dialog_payment_instruction, optionally adds it to a parent and hands the root to bind.
 * bind resolves the four ids in order and throws on the first absent one, so every field of a
 * returned binding is non-null.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class DialogPaymentInstructionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so binding a tree with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAOK;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textViewAMessage;

  @NonNull
  public final TextView textViewATitle;

  private DialogPaymentInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAOK, @NonNull LinearLayout layout, @NonNull TextView textViewAMessage,
      @NonNull TextView textViewATitle) {
    this.rootView = rootView;
    this.buttonAOK = buttonAOK;
    this.layout = layout;
    this.textViewAMessage = textViewAMessage;
    this.textViewATitle = textViewATitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root itself. The addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payment_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentInstructionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run in field order; if buttonAOK and layout are found but textViewAMessage is not,
    // the break leaves id at R.id.textViewAMessage and textViewATitle is never searched.
    missingId: {
      id = R.id.buttonAOK;
      Button buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      return new DialogPaymentInstructionBinding((RelativeLayout) rootView, buttonAOK, layout,
          textViewAMessage, textViewATitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
