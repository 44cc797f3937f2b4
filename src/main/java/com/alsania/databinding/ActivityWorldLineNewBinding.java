/*
 * Binds the activity_world_line_new layout to typed references: its root RelativeLayout and
 * nineteen child views, so callers can use fields instead of repeated lookups. A caller gets an
 * instance from inflate, which builds the view tree from the layout and hands it to bind, or from
 * bind directly on a tree it already has. bind checks every required child in a fixed order and
 * builds the object only once all are found. Because the constructor is private, every instance
 * holds a full set of views. All fields are final and set once, so the references never change for
 * the object's life.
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

public final class ActivityWorldLineNewBinding implements ViewBinding {
  /**
   * Root view handed to bind and returned by getRoot. bind casts it to RelativeLayout, so a root
   * of any other type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public child reference below is non-null in any instance, because bind reaches the
   * constructor only after every lookup has found its view.
   */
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
  public final RelativeLayout radioGrp;

  @NonNull
  public final LinearLayout radioGrps;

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
  public final TextView textViewPaymentInstruction;

  @NonNull
  public final TextView textViewReadMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoPaymentData;

  @NonNull
  public final TextView txtAcademicYear;

  /**
   * Only bind calls this, passing values it has already checked for null. Seven parameters are
   * TextViews and five are RelativeLayouts, so a swapped argument would still compile; keep the
   * order matching the fields.
   */
  private ActivityWorldLineNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPayNow,
      @NonNull Button btnPayPartial, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutFeeInstruction, @NonNull ListView listview,
      @NonNull RelativeLayout lytAtomPayment, @NonNull RelativeLayout lytSpinner,
      @NonNull RelativeLayout radioGrp, @NonNull LinearLayout radioGrps,
      @NonNull TextView rbtMonthWise, @NonNull TextView rbtTermWise, @NonNull Spinner spAcademicYear,
      @NonNull SwipeRefreshLayout swipeRefreshAtomPayment, @NonNull TextView textView,
      @NonNull TextView textViewPaymentInstruction, @NonNull TextView textViewReadMore,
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
    this.rbtMonthWise = rbtMonthWise;
    this.rbtTermWise = rbtTermWise;
    this.spAcademicYear = spAcademicYear;
    this.swipeRefreshAtomPayment = swipeRefreshAtomPayment;
    this.textView = textView;
    this.textViewPaymentInstruction = textViewPaymentInstruction;
    this.textViewReadMore = textViewReadMore;
    this.toolbar = toolbar;
    this.tvNoPaymentData = tvNoPaymentData;
    this.txtAcademicYear = txtAcademicYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, which is the top of the tree the caller places on
    // screen or attaches.
    return rootView;
  }

  @NonNull
  public static ActivityWorldLineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorldLineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_world_line_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the root is attached by hand so the value passed to bind stays the new
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorldLineNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    // Each step stores an id, looks it up under rootView and breaks on null. The return inside the
    // block is reached only after all nineteen lookups succeed, so reaching the code after the
    // block always means a view was missing.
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
      RelativeLayout radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.radio_grps;
      LinearLayout radioGrps = ViewBindings.findChildViewById(rootView, id);
      if (radioGrps == null) {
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

      // The cast requires rootView to be a RelativeLayout. The arguments follow the constructor's
      // field order, not the lookup order's types.
      return new ActivityWorldLineNewBinding((RelativeLayout) rootView, btnPayNow, btnPayPartial,
          layoutBottom, layoutFeeInstruction, listview, lytAtomPayment, lytSpinner, radioGrp,
          radioGrps, rbtMonthWise, rbtTermWise, spAcademicYear, swipeRefreshAtomPayment, textView,
          textViewPaymentInstruction, textViewReadMore, toolbar, tvNoPaymentData, txtAcademicYear);
    }
    // Example: if btn_pay_now is found but btn_pay_partial is not, id still holds
    // R.id.btn_pay_partial when the break exits, so that id's full resource name is reported. The
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the id's name, rather than as a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
