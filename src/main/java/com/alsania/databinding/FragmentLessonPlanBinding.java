/*
 * Inflates or wraps the fragment_lesson_plan layout, rooted in a ConstraintLayout, and exposes an
 * ExpandableListView, a RadioGroup, two RadioButtons and a RecyclerView as non-null fields. Both
 * inflate overloads end in bind, which resolves the five ids in order and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first id that
 * could not be found. The binding holds only these references and the root.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentLessonPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandalbleListView;

  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final RadioButton rbtClassNotes;

  @NonNull
  public final RadioButton rbtWorkSheet;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances exist only once bind has found all five views.
   */
  private FragmentLessonPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandalbleListView, @NonNull RadioGroup radioGrp,
      @NonNull RadioButton rbtClassNotes, @NonNull RadioButton rbtWorkSheet,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.expandalbleListView = expandalbleListView;
    this.radioGrp = radioGrp;
    this.rbtClassNotes = rbtClassNotes;
    this.rbtWorkSheet = rbtWorkSheet;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root element's layout_ attributes are dropped.
   */
  @NonNull
  public static FragmentLessonPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentLessonPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout root itself rather than parent, which bind
    // relies on for its cast.
    View root = inflater.inflate(R.layout.fragment_lesson_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing the five ids below it; the radio buttons are
   * looked up from the root, not from radioGrp.
   */
  @NonNull
  public static FragmentLessonPlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both radio_grp and rbt_classNotes are absent, only
      // radio_grp is reported.
      id = R.id.expandalbleListView;
      ExpandableListView expandalbleListView = ViewBindings.findChildViewById(rootView, id);
      if (expandalbleListView == null) {
        break missingId;
      }

      id = R.id.radio_grp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.rbt_classNotes;
      RadioButton rbtClassNotes = ViewBindings.findChildViewById(rootView, id);
      if (rbtClassNotes == null) {
        break missingId;
      }

      id = R.id.rbt_workSheet;
      RadioButton rbtWorkSheet = ViewBindings.findChildViewById(rootView, id);
      if (rbtWorkSheet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLessonPlanBinding((ConstraintLayout) rootView, expandalbleListView,
          radioGrp, rbtClassNotes, rbtWorkSheet, recyclerView);
    }
    // Turns the last tried id into its full resource name for the exception message; runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
