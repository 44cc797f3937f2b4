/*
 * Binds the all-exam-timetable layout, a ConstraintLayout root holding an expandable list and a
 * text view, so callers reach both without ID lookups. Inflation funnels into bind, which checks
 * the list first and then the text view, and throws naming whichever is absent first.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentAllExamTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableListViewTimetable;

  @NonNull
  public final TextView textViewNoTimetable;

  /**
   * The constructor is private and is reached only from bind after both children were found, so
   * both fields are non-null.
   */
  private FragmentAllExamTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandableListViewTimetable,
      @NonNull TextView textViewNoTimetable) {
    this.rootView = rootView;
    this.expandableListViewTimetable = expandableListViewTimetable;
    this.textViewNoTimetable = textViewNoTimetable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllExamTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllExamTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_exam_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllExamTimetableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The list is checked first, so if both views were absent, the error names
      // expandableListViewTimetable.
      id = R.id.expandableListViewTimetable;
      ExpandableListView expandableListViewTimetable = ViewBindings.findChildViewById(rootView, id);
      if (expandableListViewTimetable == null) {
        break missingId;
      }

      id = R.id.textViewNoTimetable;
      TextView textViewNoTimetable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTimetable == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentAllExamTimetableBinding((ConstraintLayout) rootView,
          expandableListViewTimetable, textViewNoTimetable);
    }
    // id still holds the ID whose lookup returned null, resolved to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
