/*
 * Holds the views of the activity_moodle_assignments layout: a RecyclerView, a SwipeRefreshLayout,
 * a TextView and a Toolbar, plus the root ConstraintLayout. Inflate builds the view tree and
 * forwards the root to bind. Bind checks each required child in a fixed order and only then
 * constructs the binding. If any child is absent, bind throws a NullPointerException carrying that
 * view's resource name instead of returning a partly filled object.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityMoodleAssignmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it by casting the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewAssignment;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshAssignment;

  @NonNull
  public final TextView textViewNoAssignments;

  @NonNull
  public final Toolbar toolbarAssignment;

  private ActivityMoodleAssignmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerViewAssignment,
      @NonNull SwipeRefreshLayout swipeRefreshAssignment, @NonNull TextView textViewNoAssignments,
      @NonNull Toolbar toolbarAssignment) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.recyclerViewAssignment = recyclerViewAssignment;
    this.swipeRefreshAssignment = swipeRefreshAssignment;
    this.textViewNoAssignments = textViewNoAssignments;
    this.toolbarAssignment = toolbarAssignment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodleAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodleAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moodle_assignments, parent, false);
    // The inflate call above never attaches, so the view is added only once, here. Parent must be
    // non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodleAssignmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerViewAssignment;
      RecyclerView recyclerViewAssignment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAssignment == null) {
        break missingId;
      }

      id = R.id.swipeRefreshAssignment;
      SwipeRefreshLayout swipeRefreshAssignment = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAssignment == null) {
        break missingId;
      }

      id = R.id.textViewNoAssignments;
      TextView textViewNoAssignments = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoAssignments == null) {
        break missingId;
      }

      id = R.id.toolbarAssignment;
      Toolbar toolbarAssignment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAssignment == null) {
        break missingId;
      }

      return new ActivityMoodleAssignmentsBinding((ConstraintLayout) rootView, layoutRoot,
          recyclerViewAssignment, swipeRefreshAssignment, textViewNoAssignments,
          toolbarAssignment);
    }
    // Reached only through a break, with id holding the view that failed, so the message gives a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
