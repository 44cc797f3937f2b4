/*
 * Inflates or wraps the fragment_jokes layout, rooted in a ConstraintLayout, and exposes a
 * RecyclerView, a SwipeRefreshLayout and a TextView as non-null fields. Both inflate overloads end
 * in bind, which looks up the three ids in order and builds the binding only if all are present,
 * otherwise throwing with the first missing id.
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

public final class FragmentJokesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewJokes;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshJokes;

  @NonNull
  public final TextView textViewNoJokes;

  /**
   * Reachable only through bind, so the three arguments are known to be non-null when stored.
   */
  private FragmentJokesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewJokes, @NonNull SwipeRefreshLayout swipeRefreshJokes,
      @NonNull TextView textViewNoJokes) {
    this.rootView = rootView;
    this.recyclerViewJokes = recyclerViewJokes;
    this.swipeRefreshJokes = swipeRefreshJokes;
    this.textViewNoJokes = textViewNoJokes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root element's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentJokesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it.
   */
  @NonNull
  public static FragmentJokesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the ConstraintLayout root that bind
    // expects, not parent.
    View root = inflater.inflate(R.layout.fragment_jokes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing the three ids below.
   */
  @NonNull
  public static FragmentJokesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // The first lookup to return null ends the search; if swipeRefreshJokes and textViewNoJokes
      // are both absent, only swipeRefreshJokes is named.
      id = R.id.recyclerViewJokes;
      RecyclerView recyclerViewJokes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJokes == null) {
        break missingId;
      }

      id = R.id.swipeRefreshJokes;
      SwipeRefreshLayout swipeRefreshJokes = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshJokes == null) {
        break missingId;
      }

      id = R.id.textViewNoJokes;
      TextView textViewNoJokes = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoJokes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentJokesBinding((ConstraintLayout) rootView, recyclerViewJokes,
          swipeRefreshJokes, textViewNoJokes);
    }
    // Runs only after a break and turns the last tried id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
