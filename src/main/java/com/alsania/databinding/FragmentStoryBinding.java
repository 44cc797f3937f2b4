/*
 * Binds the story layout to one object holding its RecyclerView, SwipeRefreshLayout and a TextView
 * under a ConstraintLayout root. Callers inflate through either overload or hand an existing root
 * to bind, which finds the three views in a fixed order and throws naming the first absent one, so
 * no returned field is null.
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

public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewStory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshStory;

  @NonNull
  public final TextView textViewNoStories;

  private FragmentStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewStory, @NonNull SwipeRefreshLayout swipeRefreshStory,
      @NonNull TextView textViewNoStories) {
    this.rootView = rootView;
    this.recyclerViewStory = recyclerViewStory;
    this.swipeRefreshStory = swipeRefreshStory;
    this.textViewNoStories = textViewNoStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent, if present, only provides layout
    // parameters, and a true attachToParent with a null parent throws on the next step.
    View root = inflater.inflate(R.layout.fragment_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerViewStory;
      // Only descendants of rootView are searched, and a null result means no view there has this
      // id.
      RecyclerView recyclerViewStory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshStory;
      SwipeRefreshLayout swipeRefreshStory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshStory == null) {
        break missingId;
      }

      id = R.id.textViewNoStories;
      TextView textViewNoStories = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoStories == null) {
        // Example: with recyclerViewStory and swipeRefreshStory present and textViewNoStories
        // absent, id is R.id.textViewNoStories at the break.
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after every lookup succeeded.
      return new FragmentStoryBinding((ConstraintLayout) rootView, recyclerViewStory,
          swipeRefreshStory, textViewNoStories);
    }
    // The exception names the first missing view by resource name, e.g.
    // "com.alsania:id/swipeRefreshStory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
