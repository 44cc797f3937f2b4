/*
 * Gives typed access to the fragment_fee_receipt layout: a ConstraintLayout root with six required
 * children, among them a RecyclerView, a Spinner and a SwipeRefreshLayout. inflate creates the
 * tree and passes its root to bind, and bind can also wrap a root inflated elsewhere. bind looks
 * the children up in a fixed order and builds a binding only once all six are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * Each instance holds the root and six views from one inflated tree; none of the fields can change
 * after construction.
 */
public final class FragmentFeeReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutYear;

  @NonNull
  public final RecyclerView recyclerViewFeeReceipt;

  @NonNull
  public final Spinner spinnerAcademicYear;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshFeeReceipt;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewNoFeeReceipts;

  private FragmentFeeReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutYear, @NonNull RecyclerView recyclerViewFeeReceipt,
      @NonNull Spinner spinnerAcademicYear, @NonNull SwipeRefreshLayout swipeRefreshFeeReceipt,
      @NonNull TextView textView, @NonNull TextView textViewNoFeeReceipts) {
    this.rootView = rootView;
    this.layoutYear = layoutYear;
    this.recyclerViewFeeReceipt = recyclerViewFeeReceipt;
    this.spinnerAcademicYear = spinnerAcademicYear;
    this.swipeRefreshFeeReceipt = swipeRefreshFeeReceipt;
    this.textView = textView;
    this.textViewNoFeeReceipts = textViewNoFeeReceipts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeeReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeeReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false returns the root view, not the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_fee_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeeReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so a missing layoutYear is reported even when later views
      // are also absent.
      id = R.id.layoutYear;
      RelativeLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.recyclerViewFeeReceipt;
      RecyclerView recyclerViewFeeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeeReceipt == null) {
        break missingId;
      }

      id = R.id.spinnerAcademicYear;
      Spinner spinnerAcademicYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAcademicYear == null) {
        break missingId;
      }

      id = R.id.swipeRefreshFeeReceipt;
      SwipeRefreshLayout swipeRefreshFeeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshFeeReceipt == null) {
        break missingId;
      }

      // The bare textView id is matched like the other ids, by id only, and the view found under
      // the root with it is bound to this field.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewNoFeeReceipts;
      TextView textViewNoFeeReceipts = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoFeeReceipts == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching getRoot; another root type throws
      // ClassCastException.
      return new FragmentFeeReceiptBinding((ConstraintLayout) rootView, layoutYear,
          recyclerViewFeeReceipt, spinnerAcademicYear, swipeRefreshFeeReceipt, textView,
          textViewNoFeeReceipts);
    }
    // For a layout lacking only swipeRefreshFeeReceipt, three lookups pass, the fourth breaks out,
    // and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
