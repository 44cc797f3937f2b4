/*
 * Binds the fragment_lnformative_news layout to typed references: a ConstraintLayout root holding
 * a RecyclerView, a SwipeRefreshLayout and a TextView. Both inflate overloads end in bind, and a
 * caller that already has the inflated root can call bind directly. bind resolves every child
 * once, so the public fields stay fixed for the life of the holder and need no further lookups.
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

/**
 * Instances come only from bind through the private constructor, so every holder refers to views
 * found under one root.
 */
public final class FragmentLnformativeNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLatestNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLatesNews;

  @NonNull
  public final TextView textViewNoLatestNews;

  private FragmentLnformativeNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewLatestNews,
      @NonNull SwipeRefreshLayout swipeRefreshLatesNews,
      @NonNull TextView textViewNoLatestNews) {
    this.rootView = rootView;
    this.recyclerViewLatestNews = recyclerViewLatestNews;
    this.swipeRefreshLatesNews = swipeRefreshLatesNews;
    this.textViewNoLatestNews = textViewNoLatestNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLnformativeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLnformativeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. attachToRoot is always
    // false, so the returned view is the layout's own root and not the parent, and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.fragment_lnformative_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLnformativeNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerViewLatestNews;
      RecyclerView recyclerViewLatestNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLatestNews == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLatesNews;
      SwipeRefreshLayout swipeRefreshLatesNews = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLatesNews == null) {
        break missingId;
      }

      id = R.id.textViewNoLatestNews;
      TextView textViewNoLatestNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoLatestNews == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentLnformativeNewsBinding((ConstraintLayout) rootView,
          recyclerViewLatestNews, swipeRefreshLatesNews, textViewNoLatestNews);
    }
    // Reached only through a break, so id still holds the identifier that failed. For example, if
    // the first two lookups succeed and the third returns null, the message names
    // textViewNoLatestNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
