/*
 * Wraps the inflated appointment_dialog layout, a CardView root with nine child views, so callers
 * reach each child through a final field instead of repeated ID lookups. Both inflate overloads
 * end in bind. bind finds every child by ID and passes them all to the private constructor at
 * once. A holder exists only when every child was found; otherwise bind throws before any object
 * is built. Fields are set once, so a holder stays tied to the view tree it was bound to.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class AppointmentDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view passed to bind, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonAOK;

  @NonNull
  public final TextView textViewATitle;

  @NonNull
  public final TextView textViewReject;

  @NonNull
  public final TextView txtAppiontmentStatus;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtRejectDesc;

  @NonNull
  public final TextView txtStatuss;

  @NonNull
  public final TextView txtTimeFrom;

  @NonNull
  public final TextView txtTimeTo;

  /**
   * Called only from bind, which has already null-checked every child passed here.
   */
  private AppointmentDialogBinding(@NonNull CardView rootView, @NonNull Button buttonAOK,
      @NonNull TextView textViewATitle, @NonNull TextView textViewReject,
      @NonNull TextView txtAppiontmentStatus, @NonNull TextView txtDate,
      @NonNull TextView txtRejectDesc, @NonNull TextView txtStatuss, @NonNull TextView txtTimeFrom,
      @NonNull TextView txtTimeTo) {
    this.rootView = rootView;
    this.buttonAOK = buttonAOK;
    this.textViewATitle = textViewATitle;
    this.textViewReject = textViewReject;
    this.txtAppiontmentStatus = txtAppiontmentStatus;
    this.txtDate = txtDate;
    this.txtRejectDesc = txtRejectDesc;
    this.txtStatuss = txtStatuss;
    this.txtTimeFrom = txtTimeFrom;
    this.txtTimeTo = txtTimeTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root's layout attributes get no parent to
   * build layout params from.
   */
  @NonNull
  public static AppointmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; attachment, if requested, happens separately below.
    View root = inflater.inflate(R.layout.appointment_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; a
    // null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree: children are searched beneath rootView, and the root itself
   * must be a CardView or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static AppointmentDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the failing ID, so
    // the code after the block runs only on failure; e.g. if every lookup up to txtDate succeeds
    // and that one returns null, id is R.id.txtDate.
    missingId: {
      id = R.id.buttonAOK;
      Button buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
        break missingId;
      }

      id = R.id.textViewReject;
      TextView textViewReject = ViewBindings.findChildViewById(rootView, id);
      if (textViewReject == null) {
        break missingId;
      }

      id = R.id.txtAppiontmentStatus;
      TextView txtAppiontmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAppiontmentStatus == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtRejectDesc;
      TextView txtRejectDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectDesc == null) {
        break missingId;
      }

      id = R.id.txtStatuss;
      TextView txtStatuss = ViewBindings.findChildViewById(rootView, id);
      if (txtStatuss == null) {
        break missingId;
      }

      id = R.id.txtTimeFrom;
      TextView txtTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeFrom == null) {
        break missingId;
      }

      id = R.id.txtTimeTo;
      TextView txtTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTo == null) {
        break missingId;
      }

      return new AppointmentDialogBinding((CardView) rootView, buttonAOK, textViewATitle,
          textViewReject, txtAppiontmentStatus, txtDate, txtRejectDesc, txtStatuss, txtTimeFrom,
          txtTimeTo);
    }
    // getResourceName returns the ID in full package:type/entry form, so the message ends with
    // something like id/txtDate rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
