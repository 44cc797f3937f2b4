/*
 * Wraps the row_academic_year_fee_info layout, a CardView row, and exposes seventeen of its child
 * views (a check box, images, layouts and text views) as final typed fields. Either inflate
 * overload produces the view tree and passes it to bind. bind looks up each child in a fixed order
 * and constructs the binding only once all of them are found; the first absent view ends the
 * search and raises a NullPointerException naming its resource. Every field is set once in the
 * private constructor, so a binding stays tied to the one tree it was built from.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class RowAcademicYearFeeInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same CardView that bind received.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imaInfoFee;

  @NonNull
  public final LinearLayout lastDateLayout;

  @NonNull
  public final LinearLayout ltyDiscount;

  @NonNull
  public final LinearLayout lyt;

  @NonNull
  public final LinearLayout lytScholarship;

  @NonNull
  public final LinearLayout lytt;

  @NonNull
  public final RelativeLayout rlt;

  /**
   * Holds an ImageView, as tvPendingStatus does, so TextView setters are not available through
   * this field.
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
  public final TextView txtPaid;

  @NonNull
  public final TextView txtScholarship;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtYetToPay;

  /**
   * Arguments come in the same order as the fields, so a new child view must be added consistently
   * to the field list, this signature and the constructor call in bind.
   */
  private RowAcademicYearFeeInfoBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView imaInfoFee, @NonNull LinearLayout lastDateLayout,
      @NonNull LinearLayout ltyDiscount, @NonNull LinearLayout lyt,
      @NonNull LinearLayout lytScholarship, @NonNull LinearLayout lytt, @NonNull RelativeLayout rlt,
      @NonNull ImageView tvPaidStatus, @NonNull ImageView tvPendingStatus,
      @NonNull TextView txtDiscount, @NonNull TextView txtInstallment, @NonNull TextView txtLastDate,
      @NonNull TextView txtPaid, @NonNull TextView txtScholarship, @NonNull TextView txtTotal,
      @NonNull TextView txtYetToPay) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imaInfoFee = imaInfoFee;
    this.lastDateLayout = lastDateLayout;
    this.ltyDiscount = ltyDiscount;
    this.lyt = lyt;
    this.lytScholarship = lytScholarship;
    this.lytt = lytt;
    this.rlt = rlt;
    this.tvPaidStatus = tvPaidStatus;
    this.tvPendingStatus = tvPendingStatus;
    this.txtDiscount = txtDiscount;
    this.txtInstallment = txtInstallment;
    this.txtLastDate = txtLastDate;
    this.txtPaid = txtPaid;
    this.txtScholarship = txtScholarship;
    this.txtTotal = txtTotal;
    this.txtYetToPay = txtYetToPay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAcademicYearFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAcademicYearFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent is used only for layout parameters. The addView below needs a
    // non-null parent when attachToParent is true, or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.row_academic_year_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAcademicYearFeeInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all lookups a single exit. id is updated before each search, so when
    // a break occurs it still holds the missing child's resource id. For example, if txt_paid is
    // absent, the thirteen earlier lookups succeed, id equals R.id.txt_paid at the break, and the
    // message names that resource.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches below rootView and skips the root itself, so an id carried only
      // by the root is not found here.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ima_infoFee;
      ImageView imaInfoFee = ViewBindings.findChildViewById(rootView, id);
      if (imaInfoFee == null) {
        break missingId;
      }

      id = R.id.lastDateLayout;
      LinearLayout lastDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDateLayout == null) {
        break missingId;
      }

      id = R.id.lty_discount;
      LinearLayout ltyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ltyDiscount == null) {
        break missingId;
      }

      id = R.id.lyt;
      LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      id = R.id.lyt_scholarship;
      LinearLayout lytScholarship = ViewBindings.findChildViewById(rootView, id);
      if (lytScholarship == null) {
        break missingId;
      }

      id = R.id.lytt;
      LinearLayout lytt = ViewBindings.findChildViewById(rootView, id);
      if (lytt == null) {
        break missingId;
      }

      id = R.id.rlt;
      RelativeLayout rlt = ViewBindings.findChildViewById(rootView, id);
      if (rlt == null) {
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

      id = R.id.txt_LastDate;
      TextView txtLastDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastDate == null) {
        break missingId;
      }

      id = R.id.txt_paid;
      TextView txtPaid = ViewBindings.findChildViewById(rootView, id);
      if (txtPaid == null) {
        break missingId;
      }

      id = R.id.txt_scholarship;
      TextView txtScholarship = ViewBindings.findChildViewById(rootView, id);
      if (txtScholarship == null) {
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

      // The cast throws ClassCastException if the supplied root is not a CardView, even when every
      // child was found.
      return new RowAcademicYearFeeInfoBinding((CardView) rootView, checkbox, imaInfoFee,
          lastDateLayout, ltyDiscount, lyt, lytScholarship, lytt, rlt, tvPaidStatus,
          tvPendingStatus, txtDiscount, txtInstallment, txtLastDate, txtPaid, txtScholarship,
          txtTotal, txtYetToPay);
    }
    // getResourceName turns the numeric id into its package:type/name form so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
