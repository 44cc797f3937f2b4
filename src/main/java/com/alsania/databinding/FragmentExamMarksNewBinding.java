/*
 * Gives typed access to the views of the fragment_exam_marks_new layout: a ConstraintLayout root
 * with five required children, namely an ExpandableListView, a RelativeLayout, a Spinner and two
 * TextViews. inflate creates the tree and then calls bind. bind looks the children up in a fixed
 * order and builds a binding only when all five exist. The first absent id aborts the lookups and
 * becomes the exception message.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * Every field is final and filled only by bind after its null checks, so callers can use them
 * without testing for null.
 */
public final class FragmentExamMarksNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableListViewExamMarks;

  @NonNull
  public final RelativeLayout layoutYear;

  @NonNull
  public final Spinner spinnerAcademicYear;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewNoExamMarks;

  private FragmentExamMarksNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandableListViewExamMarks,
      @NonNull RelativeLayout layoutYear, @NonNull Spinner spinnerAcademicYear,
      @NonNull TextView textView, @NonNull TextView textViewNoExamMarks) {
    this.rootView = rootView;
    this.expandableListViewExamMarks = expandableListViewExamMarks;
    this.layoutYear = layoutYear;
    this.spinnerAcademicYear = spinnerAcademicYear;
    this.textView = textView;
    this.textViewNoExamMarks = textViewNoExamMarks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamMarksNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamMarksNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, while the parent, when given,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_exam_marks_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamMarksNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.expandableListViewExamMarks;
      ExpandableListView expandableListViewExamMarks = ViewBindings.findChildViewById(rootView, id);
      if (expandableListViewExamMarks == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      RelativeLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.spinnerAcademicYear;
      Spinner spinnerAcademicYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAcademicYear == null) {
        break missingId;
      }

      // Views are matched by id only, not by position, so the order of these checks decides just
      // which missing id gets reported first.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewNoExamMarks;
      TextView textViewNoExamMarks = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoExamMarks == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout root has another
      // type.
      return new FragmentExamMarksNewBinding((ConstraintLayout) rootView,
          expandableListViewExamMarks, layoutYear, spinnerAcademicYear, textView,
          textViewNoExamMarks);
    }
    // id holds the last id tried, which is the missing one; for a layout lacking only
    // textViewNoExamMarks, all four earlier lookups succeed and the message names that fifth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
