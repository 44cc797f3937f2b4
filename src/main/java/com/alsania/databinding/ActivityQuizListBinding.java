/*
 * Binds the activity_quiz_list layout, a ConstraintLayout root with a RecyclerView, a TextView and
 * a Toolbar, to final fields. inflate passes the inflated root to bind. bind takes layoutRoot from
 * the root itself, finds the other three views by ID, and fails on the first one that is missing.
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

public final class ActivityQuizListBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view in bind rather than by ID lookup, so it can never be the view reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewQuizzes;

  @NonNull
  public final TextView textViewNoQuizzes;

  @NonNull
  public final Toolbar toolbarViewQuizList;

  private ActivityQuizListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerViewQuizzes,
      @NonNull TextView textViewNoQuizzes, @NonNull Toolbar toolbarViewQuizList) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.recyclerViewQuizzes = recyclerViewQuizzes;
    this.textViewNoQuizzes = textViewNoQuizzes;
    this.toolbarViewQuizList = toolbarViewQuizList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false. Attaching, when asked, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    missingId: {
      // Runs before any ID is assigned. No break can happen until the first lookup below sets id,
      // so the message after the block always has a defined ID. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerViewQuizzes;
      RecyclerView recyclerViewQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuizzes == null) {
        break missingId;
      }

      id = R.id.textViewNoQuizzes;
      TextView textViewNoQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoQuizzes == null) {
        break missingId;
      }

      id = R.id.toolbarViewQuizList;
      Toolbar toolbarViewQuizList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewQuizList == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as layoutRoot.
      return new ActivityQuizListBinding((ConstraintLayout) rootView, layoutRoot,
          recyclerViewQuizzes, textViewNoQuizzes, toolbarViewQuizList);
    }
    // For example, if recyclerViewQuizzes is found but textViewNoQuizzes is not, the toolbar is
    // never looked up and the message names textViewNoQuizzes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
