/*
 * Wraps the add-leave-request layout so callers get typed, non-null references to its buttons,
 * spinners and text views instead of looking each one up by ID. Both inflate overloads build the
 * view tree and hand it to bind. bind resolves every child by ID in a fixed order and only then
 * calls the private constructor, so an instance exists only when all of them are found. The root
 * RelativeLayout is exposed twice, through getRoot() and as lytParent, and a missing child makes
 * bind throw rather than return a partial binding.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentAddLeaveRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelLeave;

  @NonNull
  public final Button btnSendRequestLeave;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final Spinner spinnerFromSessionLeave;

  @NonNull
  public final Spinner spinnerReasonLeave;

  @NonNull
  public final Spinner spinnerToSessionLeave;

  @NonNull
  public final TextView tvErrorFromDateLeave;

  @NonNull
  public final TextView tvErrorFromSessionLeave;

  @NonNull
  public final TextView tvErrorReasonLeave;

  @NonNull
  public final TextView tvErrorToDateLeave;

  @NonNull
  public final TextView tvErrorToSessionLeave;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvFromDateLeave;

  @NonNull
  public final TextView tvToDateLeave;

  private FragmentAddLeaveRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelLeave, @NonNull Button btnSendRequestLeave,
      @NonNull RelativeLayout lytParent, @NonNull Spinner spinnerFromSessionLeave,
      @NonNull Spinner spinnerReasonLeave, @NonNull Spinner spinnerToSessionLeave,
      @NonNull TextView tvErrorFromDateLeave, @NonNull TextView tvErrorFromSessionLeave,
      @NonNull TextView tvErrorReasonLeave, @NonNull TextView tvErrorToDateLeave,
      @NonNull TextView tvErrorToSessionLeave, @NonNull TextView tvForm,
      @NonNull TextView tvFromDateLeave, @NonNull TextView tvToDateLeave) {
    this.rootView = rootView;
    this.btnCancelLeave = btnCancelLeave;
    this.btnSendRequestLeave = btnSendRequestLeave;
    this.lytParent = lytParent;
    this.spinnerFromSessionLeave = spinnerFromSessionLeave;
    this.spinnerReasonLeave = spinnerReasonLeave;
    this.spinnerToSessionLeave = spinnerToSessionLeave;
    this.tvErrorFromDateLeave = tvErrorFromDateLeave;
    this.tvErrorFromSessionLeave = tvErrorFromSessionLeave;
    this.tvErrorReasonLeave = tvErrorReasonLeave;
    this.tvErrorToDateLeave = tvErrorToDateLeave;
    this.tvErrorToSessionLeave = tvErrorToSessionLeave;
    this.tvForm = tvForm;
    this.tvFromDateLeave = tvFromDateLeave;
    this.tvToDateLeave = tvToDateLeave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddLeaveRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddLeaveRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done below by addView, so inflate returns the layout's own root
    // and bind casts that rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_leave_request, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddLeaveRequestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. If both btn_cancel_leave and tv_form were
      // absent, the exception names btn_cancel_leave, because the block exits at the first null.
      id = R.id.btn_cancel_leave;
      // findChildViewById is generic and the assignment fixes the type, so a view with this ID
      // that is not a Button fails with ClassCastException rather than returning null.
      Button btnCancelLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeave == null) {
        break missingId;
      }

      id = R.id.btn_send_request_leave;
      Button btnSendRequestLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequestLeave == null) {
        break missingId;
      }

      // lytParent is the root itself, so it needs no lookup and can never be reported missing. The
      // cast throws ClassCastException before the remaining lookups if the layout's root is not a
      // RelativeLayout.
      RelativeLayout lytParent = (RelativeLayout) rootView;

      id = R.id.spinner_from_session_leave;
      Spinner spinnerFromSessionLeave = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFromSessionLeave == null) {
        break missingId;
      }

      id = R.id.spinner_reason_leave;
      Spinner spinnerReasonLeave = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReasonLeave == null) {
        break missingId;
      }

      id = R.id.spinner_to_session_leave;
      Spinner spinnerToSessionLeave = ViewBindings.findChildViewById(rootView, id);
      if (spinnerToSessionLeave == null) {
        break missingId;
      }

      id = R.id.tv_error_from_date_leave;
      TextView tvErrorFromDateLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFromDateLeave == null) {
        break missingId;
      }

      id = R.id.tv_error_from_session_leave;
      TextView tvErrorFromSessionLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFromSessionLeave == null) {
        break missingId;
      }

      id = R.id.tv_error_reason_leave;
      TextView tvErrorReasonLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReasonLeave == null) {
        break missingId;
      }

      id = R.id.tv_error_to_date_leave;
      TextView tvErrorToDateLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorToDateLeave == null) {
        break missingId;
      }

      id = R.id.tv_error_to_session_leave;
      TextView tvErrorToSessionLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorToSessionLeave == null) {
        break missingId;
      }

      id = R.id.tv_form;
      TextView tvForm = ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      id = R.id.tv_from_date_leave;
      TextView tvFromDateLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateLeave == null) {
        break missingId;
      }

      id = R.id.tv_to_date_leave;
      TextView tvToDateLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvToDateLeave == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null; rootView is cast
      // again here and is the same object as lytParent.
      return new FragmentAddLeaveRequestBinding((RelativeLayout) rootView, btnCancelLeave,
          btnSendRequestLeave, lytParent, spinnerFromSessionLeave, spinnerReasonLeave,
          spinnerToSessionLeave, tvErrorFromDateLeave, tvErrorFromSessionLeave,
          tvErrorReasonLeave, tvErrorToDateLeave, tvErrorToSessionLeave, tvForm, tvFromDateLeave,
          tvToDateLeave);
    }
    // After a break, id still holds the ID that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so a layout lacking any required child fails here as soon as it is
    // bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
