/*
 * Binds the item_payment_with_latefee layout, a CardView holding a checkbox, a LinearLayout, two
 * status images and seven text views, to public final fields. Callers get an instance from
 * inflate, which inflates and optionally attaches the card, or from bind on an existing root;
 * inflate itself ends in bind. bind checks eleven child ids in a fixed order. It constructs the
 * binding only when all are present, and otherwise throws with the name of the first missing id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemPaymentWithLatefeeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout lastDateLayout;

  /**
   * Typed ImageView, so the layout must use an image view under tv_paid_status. The same holds for
   * tv_pending_status below.
   */
  @NonNull
  public final ImageView tvPaidStatus;

  @NonNull
  public final ImageView tvPendingStatus;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtInstallment;

  @NonNull
  public final TextView txtLastDate;

  @NonNull
  public final TextView txtLate;

  @NonNull
  public final TextView txtPaid;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtYetToPay;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ItemPaymentWithLatefeeBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout lastDateLayout, @NonNull ImageView tvPaidStatus,
      @NonNull ImageView tvPendingStatus, @NonNull TextView txtDiscount,
      @NonNull TextView txtInstallment, @NonNull TextView txtLastDate, @NonNull TextView txtLate,
      @NonNull TextView txtPaid, @NonNull TextView txtTotal, @NonNull TextView txtYetToPay) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.lastDateLayout = lastDateLayout;
    this.tvPaidStatus = tvPaidStatus;
    this.tvPendingStatus = tvPendingStatus;
    this.txtDiscount = txtDiscount;
    this.txtInstallment = txtInstallment;
    this.txtLastDate = txtLastDate;
    this.txtLate = txtLate;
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
  public static ItemPaymentWithLatefeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemPaymentWithLatefeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the card rather than parent; the card is
    // attached manually only when requested.
    View root = inflater.inflate(R.layout.item_payment_with_latefee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentWithLatefeeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the first absent view. For
    // example, a layout missing both txt_late and txt_total reports txt_late, because it is
    // checked earlier.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.lastDateLayout;
      LinearLayout lastDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_paid_status;
      ImageView tvPaidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidStatus == null) {
        break missingId;
      }

      id = R.id.tv_pending_status;
      ImageView tvPendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingStatus == null) {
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

      // This id keeps its capitalised form txt_LastDate. Resource names are case-sensitive, so the
      // layout must declare it with the same case.
      id = R.id.txt_LastDate;
      TextView txtLastDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastDate == null) {
        break missingId;
      }

      id = R.id.txt_late;
      TextView txtLate = ViewBindings.findChildViewById(rootView, id);
      if (txtLate == null) {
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
      TextView txtYetToPay = ViewBindings.findChildViewById(rootView, id);
      if (txtYetToPay == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast fails with ClassCastException if
      // the root is not a CardView.
      return new ItemPaymentWithLatefeeBinding((CardView) rootView, checkbox, lastDateLayout,
          tvPaidStatus, tvPendingStatus, txtDiscount, txtInstallment, txtLastDate, txtLate, txtPaid,
          txtTotal, txtYetToPay);
    }
    // Converts the failing id to its package:type/entry name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
