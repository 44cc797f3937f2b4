/*
 * Provides the activity_moodle_urls layout's RecyclerView, TextView and Toolbar as final fields.
 * The root ConstraintLayout is held both privately and as layoutRoot. Inflate creates the view
 * tree and passes the root to bind, which checks the three children in order before calling the
 * private constructor. An absent child stops the checks and raises a NullPointerException that
 * names it.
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

public final class ActivityMoodleUrlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewUrls;

  @NonNull
  public final TextView textViewNoUrls;

  @NonNull
  public final Toolbar toolbarViewUrls;

  /**
   * Arguments are stored as given; the caller, bind, is what guarantees none is null.
   */
  private ActivityMoodleUrlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerViewUrls,
      @NonNull TextView textViewNoUrls, @NonNull Toolbar toolbarViewUrls) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.recyclerViewUrls = recyclerViewUrls;
    this.textViewNoUrls = textViewNoUrls;
    this.toolbarViewUrls = toolbarViewUrls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodleUrlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodleUrlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true the branch
    // below adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_moodle_urls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodleUrlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Lookups run recycler, text, toolbar. The id variable always holds the id of the lookup in
      // progress, so a break can report it.
      id = R.id.recyclerViewUrls;
      RecyclerView recyclerViewUrls = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUrls == null) {
        break missingId;
      }

      id = R.id.textViewNoUrls;
      TextView textViewNoUrls = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoUrls == null) {
        break missingId;
      }

      id = R.id.toolbarViewUrls;
      Toolbar toolbarViewUrls = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewUrls == null) {
        break missingId;
      }

      return new ActivityMoodleUrlsBinding((ConstraintLayout) rootView, layoutRoot,
          recyclerViewUrls, textViewNoUrls, toolbarViewUrls);
    }
    // getResourceName converts the failed id into a name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
