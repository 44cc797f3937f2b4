/*
 * Wraps the item_partial_payment layout, a CardView root holding a checkbox, an editable text
 * field and five text views, in one object with typed final fields. The inflate overloads inflate
 * the layout and hand the root to bind. bind alone resolves every child by id and calls the
 * private constructor, so no instance exists with a null view. A missing id makes bind throw a
 * NullPointerException naming that id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemPartialPaymentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtInstallment;

  @NonNull
  public final TextView txtPaid;

  @NonNull
  public final TextView txtTotal;

  /**
   * An EditText, unlike the plain text views beside it, so its contents are editable. bind
   * requires the view under txt_yet_to_pay to be an EditText, or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final EditText txtYetToPay;

  /**
   * Private; only bind constructs instances, after confirming each argument is non-null.
   */
  private ItemPartialPaymentBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull TextView textError, @NonNull TextView txtDiscount, @NonNull TextView txtInstallment,
      @NonNull TextView txtPaid, @NonNull TextView txtTotal, @NonNull EditText txtYetToPay) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textError = textError;
    this.txtDiscount = txtDiscount;
    this.txtInstallment = txtInstallment;
    this.txtPaid = txtPaid;
    this.txtTotal = txtTotal;
    this.txtYetToPay = txtYetToPay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartialPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. Inflating
   * with attach set to false first makes the inflater return the card itself, which bind then
   * casts.
   */
  @NonNull
  public static ItemPartialPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_partial_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartialPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id at the first missing view. For
    // a layout lacking only txt_paid, checkbox through txt_installment resolve and the message
    // reports txt_paid.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.txt_discount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txt_installment;
      TextView txtInstallment = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallment == null) {
        break missingId;
      }

      id = R.id.txt_paid;
      TextView txtPaid = ViewBindings.findChildViewById(rootView, id);
      if (txtPaid == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txt_yet_to_pay;
      EditText txtYetToPay = ViewBindings.findChildViewById(rootView, id);
      if (txtYetToPay == null) {
        break missingId;
      }

      // The cast assumes item_partial_payment's top view is a CardView; any other type fails here
      // with ClassCastException.
      return new ItemPartialPaymentBinding((CardView) rootView, checkbox, textError, txtDiscount,
          txtInstallment, txtPaid, txtTotal, txtYetToPay);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
