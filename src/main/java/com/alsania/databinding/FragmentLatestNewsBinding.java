/*
 * Inflates or wraps the fragment_latest_news layout, rooted in a ConstraintLayout, and exposes a
 * RecyclerView, a SwipeRefreshLayout and a TextView as non-null fields. Both inflate overloads end
 * in bind, which checks the three ids in order and returns a binding only when all are found; the
 * first missing one is reported by resource name in a NullPointerException.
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

public final class FragmentLatestNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLatestNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLatesNews;

  @NonNull
  public final TextView textViewNoLatestNews;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private FragmentLatestNewsBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with a null parent, so the root element's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentLatestNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentLatestNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the ConstraintLayout root;
    // attaching happens afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_latest_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all three ids below it.
   */
  @NonNull
  public static FragmentLatestNewsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Search order decides which id is reported: with both recyclerViewLatestNews and
      // swipeRefreshLatesNews missing, only recyclerViewLatestNews is named.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLatestNewsBinding((ConstraintLayout) rootView, recyclerViewLatestNews,
          swipeRefreshLatesNews, textViewNoLatestNews);
    }
    // Converts the last tried id into its resource name; runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
