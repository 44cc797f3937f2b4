/*
 * Holds typed references to the views of the activity_atom_payment layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands it to bind. bind looks up twenty-two
 * child views by id in a fixed order and passes them to the private constructor, and getRoot
 * returns the root. Construction only happens through bind, so every public field is non-null once
 * a binding exists, and a missing view fails at once with its resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityAtomPaymentBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout. getRoot is the only way to reach it, which lets it
   * return the concrete type rather than View.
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

  @NonNull
  public final RelativeLayout lytAtomPayment;

  @NonNull
  public final RelativeLayout lytSpinner;

  @NonNull
  public final LinearLayout radioGrp;

  @NonNull
  public final LinearLayout radioGrps;

  @NonNull
  public final TextView rbtActivityFee;

  @NonNull
  public final TextView rbtMonthWise;

  @NonNull
  public final TextView rbtTermWise;

  @NonNull
  public final Spinner spAcademicYear;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshAtomPayment;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewPaymentInstruction;

  @NonNull
  public final TextView textViewReadMore;

  @NonNull
  public final TextView textViewTotalAmount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoPaymentData;

  @NonNull
  public final TextView txtAcademicYear;

  /**
   * Private, so the only path to an instance is bind, which has already null-checked every
   * argument.
   */
  private ActivityAtomPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPayNow,
      @NonNull Button btnPayPartial, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutFeeInstruction, @NonNull ListView listview,
      @NonNull RelativeLayout lytAtomPayment, @NonNull RelativeLayout lytSpinner,
      @NonNull LinearLayout radioGrp, @NonNull LinearLayout radioGrps,
      @NonNull TextView rbtActivityFee, @NonNull TextView rbtMonthWise,
      @NonNull TextView rbtTermWise, @NonNull Spinner spAcademicYear,
      @NonNull SwipeRefreshLayout swipeRefreshAtomPayment, @NonNull TextView textView,
      @NonNull TextView textView4, @NonNull TextView textViewPaymentInstruction,
      @NonNull TextView textViewReadMore, @NonNull TextView textViewTotalAmount,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoPaymentData,
      @NonNull TextView txtAcademicYear) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.btnPayPartial = btnPayPartial;
    this.layoutBottom = layoutBottom;
    this.layoutFeeInstruction = layoutFeeInstruction;
    this.listview = listview;
    this.lytAtomPayment = lytAtomPayment;
    this.lytSpinner = lytSpinner;
    this.radioGrp = radioGrp;
    this.radioGrps = radioGrps;
    this.rbtActivityFee = rbtActivityFee;
    this.rbtMonthWise = rbtMonthWise;
    this.rbtTermWise = rbtTermWise;
    this.spAcademicYear = spAcademicYear;
    this.swipeRefreshAtomPayment = swipeRefreshAtomPayment;
    this.textView = textView;
    this.textView4 = textView4;
    this.textViewPaymentInstruction = textViewPaymentInstruction;
    this.textViewReadMore = textViewReadMore;
    this.textViewTotalAmount = textViewTotalAmount;
    this.toolbar = toolbar;
    this.tvNoPaymentData = tvNoPaymentData;
    this.txtAcademicYear = txtAcademicYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtomPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML have no parent to resolve against
    // and are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtomPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so bind receives the layout's own
    // root rather than the parent. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_atom_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtomPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block acts as a forward jump. Any break skips the constructor call and lands on
    // the error lines, with id still holding the lookup that failed.
    missingId: {
      // Lookups run top to bottom starting here, so when several views are missing, only the first
      // in this order is reported.
      id = R.id.btn_pay_now;
      // findChildViewById is generic, so the declared type of the variable acts as the cast. A
      // view of an unrelated class under this id would throw ClassCastException here rather than
      // take the break.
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

      id = R.id.lyt_atom_payment;
      RelativeLayout lytAtomPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytAtomPayment == null) {
        break missingId;
      }

      id = R.id.lyt_spinner;
      RelativeLayout lytSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lytSpinner == null) {
        break missingId;
      }

      id = R.id.radio_grp;
      LinearLayout radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.radio_grps;
      LinearLayout radioGrps = ViewBindings.findChildViewById(rootView, id);
      if (radioGrps == null) {
        break missingId;
      }

      id = R.id.rbt_activityFee;
      TextView rbtActivityFee = ViewBindings.findChildViewById(rootView, id);
      if (rbtActivityFee == null) {
        break missingId;
      }

      id = R.id.rbt_monthWise;
      TextView rbtMonthWise = ViewBindings.findChildViewById(rootView, id);
      if (rbtMonthWise == null) {
        break missingId;
      }

      id = R.id.rbt_termWise;
      TextView rbtTermWise = ViewBindings.findChildViewById(rootView, id);
      if (rbtTermWise == null) {
        break missingId;
      }

      id = R.id.sp_academic_year;
      Spinner spAcademicYear = ViewBindings.findChildViewById(rootView, id);
      if (spAcademicYear == null) {
        break missingId;
      }

      // SwipeRefreshLayout is the androidx class, so the layout must use that same class for this
      // lookup's cast to hold.
      id = R.id.swipe_refresh_atom_payment;
      SwipeRefreshLayout swipeRefreshAtomPayment = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAtomPayment == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      id = R.id.textViewTotalAmount;
      TextView textViewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      // Declared as the androidx appcompat Toolbar, so a framework android.widget.Toolbar under
      // this id would not satisfy the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The cast assumes the layout root is a RelativeLayout. Calling bind on a view of another
      // type throws ClassCastException here, even after all lookups succeed.
      return new ActivityAtomPaymentBinding((RelativeLayout) rootView, btnPayNow, btnPayPartial,
          layoutBottom, layoutFeeInstruction, listview, lytAtomPayment, lytSpinner, radioGrp,
          radioGrps, rbtActivityFee, rbtMonthWise, rbtTermWise, spAcademicYear,
          swipeRefreshAtomPayment, textView, textView4, textViewPaymentInstruction,
          textViewReadMore, textViewTotalAmount, toolbar, tvNoPaymentData, txtAcademicYear);
    }
    // getResourceName gives the full package:type/entry form, such as package:id/toolbar, so the
    // message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
