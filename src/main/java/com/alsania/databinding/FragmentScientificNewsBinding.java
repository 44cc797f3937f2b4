/*
 * Binds the fragment_scientific_news layout: a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a TextView. inflate produces the views and hands the root to bind. bind
 * resolves the three ids in order and passes them to the private constructor, so a built object
 * holds all three.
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

public final class FragmentScientificNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewScientificInformation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshScientificInformation;

  @NonNull
  public final TextView textViewNoScientificNewsAvailable;

  /**
   * Stores references only; the views stay part of the view tree under rootView.
   */
  private FragmentScientificNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewScientificInformation,
      @NonNull SwipeRefreshLayout swipeRefreshScientificInformation,
      @NonNull TextView textViewNoScientificNewsAvailable) {
    this.rootView = rootView;
    this.recyclerViewScientificInformation = recyclerViewScientificInformation;
    this.swipeRefreshScientificInformation = swipeRefreshScientificInformation;
    this.textViewNoScientificNewsAvailable = textViewNoScientificNewsAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout so a caller can add it
    // to a parent or return it without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentScientificNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScientificNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build the root's layout params even though attaching is false here;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_scientific_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScientificNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups follow field order. If the recycler view is found but
    // swipeRefreshScientificInformation is not, the break leaves id at
    // R.id.swipeRefreshScientificInformation and the message names that entry.
    missingId: {
      id = R.id.recyclerViewScientificInformation;
      RecyclerView recyclerViewScientificInformation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScientificInformation == null) {
        break missingId;
      }

      id = R.id.swipeRefreshScientificInformation;
      SwipeRefreshLayout swipeRefreshScientificInformation = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshScientificInformation == null) {
        break missingId;
      }

      id = R.id.textViewNoScientificNewsAvailable;
      TextView textViewNoScientificNewsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoScientificNewsAvailable == null) {
        break missingId;
      }

      return new FragmentScientificNewsBinding((ConstraintLayout) rootView,
          recyclerViewScientificInformation, swipeRefreshScientificInformation,
          textViewNoScientificNewsAvailable);
    }
    // Reached only after a break, so the exception names exactly one missing view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
