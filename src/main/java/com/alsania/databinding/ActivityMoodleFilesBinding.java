/*
 * Binds the activity_moodle_files layout's RecyclerView, TextView and Toolbar to final fields,
 * alongside the root ConstraintLayout. The inflate overloads create the tree and call bind, and
 * bind can also be given a root inflated elsewhere. A binding exists only once all three children
 * are found. Otherwise bind throws a NullPointerException with the missing view's resource name.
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

public final class ActivityMoodleFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root by cast, not from a child
   * search.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final TextView textViewNoFiles;

  @NonNull
  public final Toolbar toolbarViewFiles;

  private ActivityMoodleFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerViewFiles,
      @NonNull TextView textViewNoFiles, @NonNull Toolbar toolbarViewFiles) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.recyclerViewFiles = recyclerViewFiles;
    this.textViewNoFiles = textViewNoFiles;
    this.toolbarViewFiles = toolbarViewFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodleFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodleFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build the root's layout params
    // for that container type. The actual addView, if requested, follows.
    View root = inflater.inflate(R.layout.activity_moodle_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodleFilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Checked in the order recycler, text, toolbar. The first one absent ends the block with id
      // pointing at it, so only one missing view is ever reported per call.
      id = R.id.recyclerViewFiles;
      RecyclerView recyclerViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.textViewNoFiles;
      TextView textViewNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoFiles == null) {
        break missingId;
      }

      id = R.id.toolbarViewFiles;
      Toolbar toolbarViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewFiles == null) {
        break missingId;
      }

      return new ActivityMoodleFilesBinding((ConstraintLayout) rootView, layoutRoot,
          recyclerViewFiles, textViewNoFiles, toolbarViewFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
