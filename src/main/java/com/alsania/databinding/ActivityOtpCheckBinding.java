/*
 * Wraps the activity_otp_check layout so a screen can reach its two buttons, two text fields,
 * spinner and countdown text without looking each one up. An instance comes from one of the
 * inflate methods or from bind on a view already inflated. Both inflate paths end in bind, which
 * finds every child by id and hands them to the private constructor.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the activity_otp_check layout.
 */
public final class ActivityOtpCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinues;

  @NonNull
  public final Button btnGoBack;

  @NonNull
  public final EditText editTextDob;

  @NonNull
  public final EditText editTextOTP;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textViewCountDown;

  private ActivityOtpCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinues,
      @NonNull Button btnGoBack, @NonNull EditText editTextDob, @NonNull EditText editTextOTP,
      @NonNull Spinner spinner, @NonNull TextView textViewCountDown) {
    this.rootView = rootView;
    this.btnContinues = btnContinues;
    this.btnGoBack = btnGoBack;
    this.editTextDob = editTextDob;
    this.editTextOTP = editTextOTP;
    this.spinner = spinner;
    this.textViewCountDown = textViewCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so root is the layout's own LinearLayout rather than the
    // parent; attaching is done by hand below. With attachToParent true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_otp_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpCheckBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails and the block is left, it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnContinues;
      Button btnContinues = ViewBindings.findChildViewById(rootView, id);
      if (btnContinues == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.editTextDob;
      EditText editTextDob = ViewBindings.findChildViewById(rootView, id);
      if (editTextDob == null) {
        break missingId;
      }

      id = R.id.editTextOTP;
      EditText editTextOTP = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.textViewCountDown;
      TextView textViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDown == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityOtpCheckBinding((LinearLayout) rootView, btnContinues, btnGoBack,
          editTextDob, editTextOTP, spinner, textViewCountDown);
    }
    // Reached only through a break. For example, if btnGoBack is absent, id is R.id.btnGoBack and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
