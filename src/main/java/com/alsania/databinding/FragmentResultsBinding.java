/*
 * Binds the fragment_results layout: a LinearLayout root with a bar chart view, a TableLayout, a
 * pie chart view and a TextView. inflate builds the views and delegates to bind. bind resolves
 * each id and only then constructs the object, so no instance exists with a missing view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.jogen.chart.charts.BarChart;
import com.jogen.chart.charts.PieChart;

public final class FragmentResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barchart;

  @NonNull
  public final TableLayout mainTable;

  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView txtSelectExams;

  /**
   * Assigns each view once; the public final fields let callers reach the charts and the table
   * directly for the life of this object.
   */
  private FragmentResultsBinding(@NonNull LinearLayout rootView, @NonNull BarChart barchart,
      @NonNull TableLayout mainTable, @NonNull PieChart piechart,
      @NonNull TextView txtSelectExams) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.mainTable = mainTable;
    this.piechart = piechart;
    this.txtSelectExams = txtSelectExams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks barchart, main_table, piechart and txtSelectExams in that order. If piechart is
    // missing, id holds R.id.piechart at the break and txtSelectExams is skipped.
    missingId: {
      id = R.id.barchart;
      BarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.main_table;
      TableLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.txtSelectExams;
      TextView txtSelectExams = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectExams == null) {
        break missingId;
      }

      return new FragmentResultsBinding((LinearLayout) rootView, barchart, mainTable, piechart,
          txtSelectExams);
    }
    // Turns the int id into its resource name, so the message reads like "Missing required view
    // with ID: package:id/piechart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
