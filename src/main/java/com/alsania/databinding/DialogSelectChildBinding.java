/*
 * Gives typed access to the select-child dialog layout: a LinearLayout root with cancel and done
 * buttons, an EditText held as otpPassword, and a title label. Callers inflate
 * R.layout.dialog_select_child through inflate or wrap an existing tree with bind. bind checks the
 * four ids in a fixed order and throws NullPointerException naming the first missing one, so it
 * never returns a partly filled binding.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class DialogSelectChildBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText otpPassword;

  @NonNull
  public final TextView textViewATitle;

  private DialogSelectChildBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull EditText otpPassword, @NonNull TextView textViewATitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.otpPassword = otpPassword;
    this.textViewATitle = textViewATitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the call yields the layout
    // root for bind; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectChildBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // With btn_cancel present and btn_done absent, the block exits after two lookups with id equal
    // to R.id.btn_done, which the message below names.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.otp_password;
      EditText otpPassword = ViewBindings.findChildViewById(rootView, id);
      if (otpPassword == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
        break missingId;
      }

      return new DialogSelectChildBinding((LinearLayout) rootView, btnCancel, btnDone, otpPassword,
          textViewATitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
