/*
 * Binds the activity_report_card layout, a LinearLayout root with five inner LinearLayouts and one
 * TextView, to final fields. The inflate overloads inflate that layout and defer to bind. bind
 * finds the six children by ID in order and either wraps them with the root or throws, naming the
 * first one it could not find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityReportCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. lytMain and the other layouts are found beneath it rather than being the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytMain;

  @NonNull
  public final LinearLayout lytMain1;

  @NonNull
  public final LinearLayout lytTotal;

  @NonNull
  public final LinearLayout reportLyt1;

  @NonNull
  public final LinearLayout reportLyt2;

  @NonNull
  public final TextView tvExamName;

  /**
   * bind checks every argument for null before calling this private constructor, so no field is
   * left null.
   */
  private ActivityReportCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytMain,
      @NonNull LinearLayout lytMain1, @NonNull LinearLayout lytTotal,
      @NonNull LinearLayout reportLyt1, @NonNull LinearLayout reportLyt2,
      @NonNull TextView tvExamName) {
    this.rootView = rootView;
    this.lytMain = lytMain;
    this.lytMain1 = lytMain1;
    this.lytTotal = lytTotal;
    this.reportLyt1 = reportLyt1;
    this.reportLyt2 = reportLyt2;
    this.tvExamName = tvExamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true the root is added to
    // parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    // Lookups follow the order lyt_main, lyt_main1, lyt_total, report_lyt1, report_lyt2,
    // tv_exam_name, and the first null ends the search.
    missingId: {
      id = R.id.lyt_main;
      LinearLayout lytMain = ViewBindings.findChildViewById(rootView, id);
      if (lytMain == null) {
        break missingId;
      }

      id = R.id.lyt_main1;
      LinearLayout lytMain1 = ViewBindings.findChildViewById(rootView, id);
      if (lytMain1 == null) {
        break missingId;
      }

      id = R.id.lyt_total;
      LinearLayout lytTotal = ViewBindings.findChildViewById(rootView, id);
      if (lytTotal == null) {
        break missingId;
      }

      id = R.id.report_lyt1;
      LinearLayout reportLyt1 = ViewBindings.findChildViewById(rootView, id);
      if (reportLyt1 == null) {
        break missingId;
      }

      id = R.id.report_lyt2;
      LinearLayout reportLyt2 = ViewBindings.findChildViewById(rootView, id);
      if (reportLyt2 == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException, and only
      // after all six children were found.
      return new ActivityReportCardBinding((LinearLayout) rootView, lytMain, lytMain1, lytTotal,
          reportLyt1, reportLyt2, tvExamName);
    }
    // Example: with lyt_main and lyt_main1 present but lyt_total absent, id is R.id.lyt_total. The
    // two report layouts and the exam name are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
