/*
 * Connects the item_appointment_listview layout to typed view references. inflate builds the view
 * tree, adds it to a parent only when asked, and passes the root to bind. bind looks up nine child
 * views by ID and hands them, with the CardView root, to the private constructor. Every reference
 * is final and set once, so a binding object either holds the full set of views or is never
 * created.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemAppointmentListviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDate;

  /**
   * Held as an EditText rather than a TextView, so bind casts the view found under tv_Description
   * to EditText.
   */
  @NonNull
  public final EditText tvDescription;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView txt1;

  /**
   * Private, so instances come only from bind, which passes each reference only after checking
   * that it is non-null.
   */
  private ItemAppointmentListviewBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull TextView tvClose, @NonNull TextView tvDate, @NonNull EditText tvDescription,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.tvClose = tvClose;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the layout root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemAppointmentListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent serves only to resolve the root's
    // layout attributes, and attaching happens separately below. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_appointment_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentListviewBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching and breaks out of this labelled block on a null result,
    // so the code after the block runs only when a view is missing. At that point id names the
    // first absent view in this order. Example: if checkbox, linearLayout and linearLayout1 are
    // found but tv_close is not, id still holds R.id.tv_close at the break.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_Description;
      EditText tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_EndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_StartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the view
      // passed to bind is not a CardView.
      return new ItemAppointmentListviewBinding((CardView) rootView, checkbox, linearLayout,
          linearLayout1, tvClose, tvDate, tvDescription, tvEndTime, tvStartTime, txt1);
    }
    // getResourceName gives the package:type/entry form of the ID, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
