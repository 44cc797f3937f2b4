/*
 * Gives typed access to the fragment_examtime_table_two layout, whose LinearLayout root must
 * contain four views: an inner LinearLayout, a SwipeRefreshLayout and two TextViews. inflate
 * builds the tree and calls bind. bind checks those ids in order and throws on the first one it
 * cannot find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * Built only by bind, so each field refers to a view that was found in the same tree as rootView.
 */
public final class FragmentExamtimeTableTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtExamname;

  @NonNull
  public final TextView txtNoTimetable;

  private FragmentExamtimeTableTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtExamname, @NonNull TextView txtNoTimetable) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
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
  public static FragmentExamtimeTableTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamtimeTableTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false returns the inflated root so that bind
    // can search under it.
    View root = inflater.inflate(R.layout.fragment_examtime_table_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamtimeTableTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // main_layout names an inner LinearLayout, looked up under the root and separate from the
      // LinearLayout that getRoot returns.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      // The root cast to LinearLayout throws ClassCastException if the layout root is some other
      // type.
      return new FragmentExamtimeTableTwoBinding((LinearLayout) rootView, mainLayout, swiperefresh,
          txtExamname, txtNoTimetable);
    }
    // If txtNoTimetable alone is missing, the first three lookups pass and id still holds
    // R.id.txtNoTimetable, which is the name placed in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
