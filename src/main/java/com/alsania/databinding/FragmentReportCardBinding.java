/*
 * Binds the fragment_report_card layout: a LinearLayout root and two LinearLayout children found
 * by the ids lyt_main and lyt_total. inflate creates the tree, and bind checks both ids before
 * building the object.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentReportCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytMain;

  @NonNull
  public final LinearLayout lytTotal;

  /**
   * Stores the three layouts as given; bind is its only caller.
   */
  private FragmentReportCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytMain,
      @NonNull LinearLayout lytTotal) {
    this.rootView = rootView;
    this.lytMain = lytMain;
    this.lytTotal = lytTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params; the view is added to parent separately,
    // keeping attaching and binding as two distinct steps.
    View root = inflater.inflate(R.layout.fragment_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // lyt_main is looked up before lyt_total, so when both are absent the exception names
    // lyt_main.
    missingId: {
      id = R.id.lyt_main;
      LinearLayout lytMain = ViewBindings.findChildViewById(rootView, id);
      if (lytMain == null) {
        break missingId;
      }

      id = R.id.lyt_total;
      LinearLayout lytTotal = ViewBindings.findChildViewById(rootView, id);
      if (lytTotal == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; having both children is not enough to avoid a
      // ClassCastException.
      return new FragmentReportCardBinding((LinearLayout) rootView, lytMain, lytTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
