/*
 * Turns the activity_view_course layout into a holder of typed view references. inflate builds the
 * view tree and passes its root to bind, which finds each required child by id and then either
 * constructs the holder or throws, naming the first id it could not find. The root
 * ConstraintLayout is kept twice: privately for getRoot and publicly as layoutRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityViewCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewActivities;

  @NonNull
  public final TextView textViewNoActivities;

  @NonNull
  public final Toolbar toolbarViewCourseActivities;

  private ActivityViewCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerViewActivities,
      @NonNull TextView textViewNoActivities, @NonNull Toolbar toolbarViewCourseActivities) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.recyclerViewActivities = recyclerViewActivities;
    this.textViewNoActivities = textViewNoActivities;
    this.toolbarViewCourseActivities = toolbarViewCourseActivities;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate the root's layout params; attaching
    // happens below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_view_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the given view, so the root is cast
      // instead; a root that is not a ConstraintLayout throws ClassCastException here, before any
      // lookup.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Order matters for the message: with both the list and textViewNoActivities absent, the
      // exception names recyclerViewActivities.
      id = R.id.recyclerViewActivities;
      RecyclerView recyclerViewActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewActivities == null) {
        break missingId;
      }

      id = R.id.textViewNoActivities;
      TextView textViewNoActivities = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoActivities == null) {
        break missingId;
      }

      id = R.id.toolbarViewCourseActivities;
      Toolbar toolbarViewCourseActivities = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewCourseActivities == null) {
        break missingId;
      }

      return new ActivityViewCourseBinding((ConstraintLayout) rootView, layoutRoot,
          recyclerViewActivities, textViewNoActivities, toolbarViewCourseActivities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
