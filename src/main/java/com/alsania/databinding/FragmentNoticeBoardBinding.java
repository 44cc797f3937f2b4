/*
 * Binds the fragment_notice_board layout: a ConstraintLayout root containing a RecyclerView, an
 * AppCompat SearchView, a ShimmerFrameLayout from the Facebook shimmer library and a TextView.
 * Either inflate overload inflates the layout and hands the root to bind, which resolves the four
 * children in a fixed order. The holder keeps those references for its lifetime, so callers read
 * the fields instead of searching the view tree again.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentNoticeBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNoticeBoard;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView txtNoData;

  private FragmentNoticeBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewNoticeBoard, @NonNull SearchView searchView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.recyclerViewNoticeBoard = recyclerViewNoticeBoard;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take the container's layout params, while attachToRoot
    // false keeps the returned view as the layout root.
    View root = inflater.inflate(R.layout.fragment_notice_board, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBoardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view_notice_board;
      RecyclerView recyclerViewNoticeBoard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNoticeBoard == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The lookup result is cast to androidx SearchView on assignment, so a view of another
      // SearchView class under this id fails with ClassCastException instead of being treated as
      // missing.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.txt_noData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the root must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentNoticeBoardBinding((ConstraintLayout) rootView, recyclerViewNoticeBoard,
          searchView, shimmerLayout, txtNoData);
    }
    // For example, if recycler_view_notice_board and searchView are found but shimmerLayout is
    // not, the message names shimmerLayout, because the later txt_noData lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
