/*
 * Binds the fragment_course_list layout, whose root must be a ConstraintLayout, to a RecyclerView,
 * a SwipeRefreshLayout and a TextView that are all required. inflate builds the tree and calls
 * bind, which searches the three ids in order. bind constructs the instance only when every search
 * finds a view; otherwise it throws, naming the first id not found.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCourses;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCourseList;

  @NonNull
  public final TextView textViewNoSubjects;

  /**
   * Private and free of checks; bind is the only caller and passes only non-null views.
   */
  private FragmentCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewCourses,
      @NonNull SwipeRefreshLayout swipeRefreshCourseList, @NonNull TextView textViewNoSubjects) {
    this.rootView = rootView;
    this.recyclerViewCourses = recyclerViewCourses;
    this.swipeRefreshCourseList = swipeRefreshCourseList;
    this.textViewNoSubjects = textViewNoSubjects;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching happens in the next step, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if recyclerViewCourses and swipeRefreshCourseList are found but
      // textViewNoSubjects is not, id ends as R.id.textViewNoSubjects, and that name appears in
      // the exception.
      id = R.id.recyclerViewCourses;
      RecyclerView recyclerViewCourses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCourses == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCourseList;
      SwipeRefreshLayout swipeRefreshCourseList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCourseList == null) {
        break missingId;
      }

      id = R.id.textViewNoSubjects;
      TextView textViewNoSubjects = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoSubjects == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentCourseListBinding((ConstraintLayout) rootView, recyclerViewCourses,
          swipeRefreshCourseList, textViewNoSubjects);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
