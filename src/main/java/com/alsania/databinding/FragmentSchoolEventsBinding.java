/*
 * Binds the fragment_school_events layout: under a LinearLayout root it expects a RecyclerView at
 * exam_timetable, a SwipeRefreshLayout and two TextViews. Views are created by inflate, then
 * checked and gathered by bind. They are held in public final fields, so each lookup by id happens
 * once per binding.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentSchoolEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView examTimetable;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtExamname;

  @NonNull
  public final TextView txtNoTimetable;

  /**
   * Private; every argument comes from a lookup in bind that has already been checked for null.
   */
  private FragmentSchoolEventsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView examTimetable, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtExamname, @NonNull TextView txtNoTimetable) {
    this.rootView = rootView;
    this.examTimetable = examTimetable;
    this.swiperefresh = swiperefresh;
    this.txtExamname = txtExamname;
    this.txtNoTimetable = txtNoTimetable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params; passing
    // a parent to the three-argument form avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_school_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolEventsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup runs in turn, and a break keeps id at the view not found. With exam_timetable
    // and swiperefresh present but txt_examname absent, id is R.id.txt_examname and txtNoTimetable
    // is never searched for.
    missingId: {
      id = R.id.exam_timetable;
      RecyclerView examTimetable = ViewBindings.findChildViewById(rootView, id);
      if (examTimetable == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txt_examname;
      TextView txtExamname = ViewBindings.findChildViewById(rootView, id);
      if (txtExamname == null) {
        break missingId;
      }

      id = R.id.txtNoTimetable;
      TextView txtNoTimetable = ViewBindings.findChildViewById(rootView, id);
      if (txtNoTimetable == null) {
        break missingId;
      }

      return new FragmentSchoolEventsBinding((LinearLayout) rootView, examTimetable, swiperefresh,
          txtExamname, txtNoTimetable);
    }
    // Only reachable through a break, so id is one of the four ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
