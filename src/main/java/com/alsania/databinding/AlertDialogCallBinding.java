/*
 * Binds alert_dialog_call, a LinearLayout root with three buttons. bind looks up each button in
 * order and constructs the object only when all three exist. inflate builds the tree from the
 * layout first, then calls bind.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class AlertDialogCallBinding implements ViewBinding {
  /**
   * Root from bind, cast to LinearLayout, so a root of any other type fails before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActionCancel;

  @NonNull
  public final Button btnMakeCall;

  @NonNull
  public final Button btnSendSms;

  /**
   * Private and reached only through bind. All three parameters are Buttons, so a swapped argument
   * would compile silently; keep the order matching the fields.
   */
  private AlertDialogCallBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActionCancel, @NonNull Button btnMakeCall, @NonNull Button btnSendSms) {
    this.rootView = rootView;
    this.btnActionCancel = btnActionCancel;
    this.btnMakeCall = btnMakeCall;
    this.btnSendSms = btnSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.alert_dialog_call, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    // Each lookup that returns null breaks out at once, so later buttons are never searched.
    missingId: {
      id = R.id.btn_action_cancel;
      Button btnActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnActionCancel == null) {
        break missingId;
      }

      id = R.id.btn_make_call;
      Button btnMakeCall = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeCall == null) {
        break missingId;
      }

      id = R.id.btn_send_sms;
      Button btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      return new AlertDialogCallBinding((LinearLayout) rootView, btnActionCancel, btnMakeCall,
          btnSendSms);
    }
    // Example: if btn_action_cancel is found but btn_make_call is not, id holds R.id.btn_make_call
    // and that full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
