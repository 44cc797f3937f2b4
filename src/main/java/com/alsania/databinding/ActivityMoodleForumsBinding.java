/*
 * Exposes the activity_moodle_forums layout's RecyclerView, SwipeRefreshLayout, TextView and
 * Toolbar as final fields, plus the root ConstraintLayout under two names. Both inflate overloads
 * end in bind, which looks up each child under the root and builds the binding only when all four
 * are present. A missing child makes bind throw a NullPointerException naming it, so code holding
 * a binding can use any field without null checks.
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

public final class ActivityMoodleForumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the root by cast in bind, so layoutRoot and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewForum;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshForums;

  @NonNull
  public final TextView textViewNoForums;

  @NonNull
  public final Toolbar toolbarForums;

  private ActivityMoodleForumsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerViewForum,
      @NonNull SwipeRefreshLayout swipeRefreshForums, @NonNull TextView textViewNoForums,
      @NonNull Toolbar toolbarForums) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.recyclerViewForum = recyclerViewForum;
    this.swipeRefreshForums = swipeRefreshForums;
    this.textViewNoForums = textViewNoForums;
    this.toolbarForums = toolbarForums;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodleForumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is left detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodleForumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moodle_forums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodleForumsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // lookup runs.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerViewForum;
      RecyclerView recyclerViewForum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewForum == null) {
        break missingId;
      }

      // If the RecyclerView was found but this lookup fails, id now holds the SwipeRefreshLayout's
      // id and the exception message names it.
      id = R.id.swipeRefreshForums;
      SwipeRefreshLayout swipeRefreshForums = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshForums == null) {
        break missingId;
      }

      id = R.id.textViewNoForums;
      TextView textViewNoForums = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoForums == null) {
        break missingId;
      }

      id = R.id.toolbarForums;
      Toolbar toolbarForums = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForums == null) {
        break missingId;
      }

      return new ActivityMoodleForumsBinding((ConstraintLayout) rootView, layoutRoot,
          recyclerViewForum, swipeRefreshForums, textViewNoForums, toolbarForums);
    }
    // The labeled block ends in a return, so control arrives here only after a break, with id set
    // to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
