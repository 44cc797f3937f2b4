/*
 * Binds the activity_razor_payment layout to final typed fields. Its RelativeLayout root holds two
 * Buttons, a ListView, a Spinner, four inner layouts, a Toolbar and five TextViews. Callers get an
 * instance from an inflate overload or from bind on an existing view. bind checks all fourteen
 * children in a fixed order and stops at the first absent one. Once built, the binding only holds
 * references and changes nothing in the views.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityRazorPaymentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. Unlike lytRazorPayment, it comes from casting bind's
   * argument, not from an ID lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final Button btnPayPartial;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutFeeInstruction;

  @NonNull
  public final ListView listview;

  /**
   * Looked up by ID beneath the root, unlike rootView, which is the root itself, even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout lytRazorPayment;

  @NonNull
  public final RelativeLayout lytSpinner;

  @NonNull
  public final Spinner spAcademicYear;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewPaymentInstruction;

  @NonNull
  public final TextView textViewReadMore;

  @NonNull
  public final Toolbar toolbarRazorPayment;

  @NonNull
  public final TextView tvNoPaymentData;

  @NonNull
  public final TextView txtAcademicYear;

  /**
   * Arguments come in the same order as the lookups in bind, so adding or removing a view means
   * changing the fields, this constructor and bind together.
   */
  private ActivityRazorPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPayNow,
      @NonNull Button btnPayPartial, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutFeeInstruction, @NonNull ListView listview,
      @NonNull RelativeLayout lytRazorPayment, @NonNull RelativeLayout lytSpinner,
      @NonNull Spinner spAcademicYear, @NonNull TextView textView,
      @NonNull TextView textViewPaymentInstruction, @NonNull TextView textViewReadMore,
      @NonNull Toolbar toolbarRazorPayment, @NonNull TextView tvNoPaymentData,
      @NonNull TextView txtAcademicYear) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.btnPayPartial = btnPayPartial;
    this.layoutBottom = layoutBottom;
    this.layoutFeeInstruction = layoutFeeInstruction;
    this.listview = listview;
    this.lytRazorPayment = lytRazorPayment;
    this.lytSpinner = lytSpinner;
    this.spAcademicYear = spAcademicYear;
    this.textView = textView;
    this.textViewPaymentInstruction = textViewPaymentInstruction;
    this.textViewReadMore = textViewReadMore;
    this.toolbarRazorPayment = toolbarRazorPayment;
    this.tvNoPaymentData = tvNoPaymentData;
    this.txtAcademicYear = txtAcademicYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRazorPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRazorPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The optional addView below does the attaching and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_razor_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRazorPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    // Lookups run in alphabetical order of field name, and that order decides which ID is reported
    // when several are absent. For example, if both lyt_spinner and txt_academic_year are missing,
    // only lyt_spinner is named.
    missingId: {
      id = R.id.btn_pay_now;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.btn_pay_partial;
      Button btnPayPartial = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPartial == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutFeeInstruction;
      RelativeLayout layoutFeeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeeInstruction == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.lytRazorPayment;
      RelativeLayout lytRazorPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytRazorPayment == null) {
        break missingId;
      }

      id = R.id.lyt_spinner;
      RelativeLayout lytSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lytSpinner == null) {
        break missingId;
      }

      id = R.id.sp_academic_year;
      Spinner spAcademicYear = ViewBindings.findChildViewById(rootView, id);
      if (spAcademicYear == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewPaymentInstruction;
      TextView textViewPaymentInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentInstruction == null) {
        break missingId;
      }

      id = R.id.textViewReadMore;
      TextView textViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadMore == null) {
        break missingId;
      }

      id = R.id.toolbarRazorPayment;
      Toolbar toolbarRazorPayment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRazorPayment == null) {
        break missingId;
      }

      id = R.id.tv_no_payment_data;
      TextView tvNoPaymentData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaymentData == null) {
        break missingId;
      }

      id = R.id.txt_academic_year;
      TextView txtAcademicYear = ViewBindings.findChildViewById(rootView, id);
      if (txtAcademicYear == null) {
        break missingId;
      }

      // The only way out of the block without a break. The cast requires a RelativeLayout root,
      // and the fourteen children go in the constructor's order.
      return new ActivityRazorPaymentBinding((RelativeLayout) rootView, btnPayNow, btnPayPartial,
          layoutBottom, layoutFeeInstruction, listview, lytRazorPayment, lytSpinner, spAcademicYear,
          textView, textViewPaymentInstruction, textViewReadMore, toolbarRazorPayment,
          tvNoPaymentData, txtAcademicYear);
    }
    // A missing view surfaces as an unchecked NullPointerException, so callers need no throws
    // clause. getResourceName yields a full name of the form package:id/btn_pay_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
