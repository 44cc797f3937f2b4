/*
 * Binds the fragment_poem layout, whose root is a ConstraintLayout, to three typed views: a
 * RecyclerView, a SwipeRefreshLayout and a TextView. inflate builds the view tree and passes its
 * root to bind. bind finds each child by id and fails fast if any is absent.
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

public final class FragmentPoemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPoem;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshPoem;

  @NonNull
  public final TextView textViewNoPoems;

  private FragmentPoemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPoem, @NonNull SwipeRefreshLayout swipeRefreshPoem,
      @NonNull TextView textViewNoPoems) {
    this.rootView = rootView;
    this.recyclerViewPoem = recyclerViewPoem;
    this.swipeRefreshPoem = swipeRefreshPoem;
    this.textViewNoPoems = textViewNoPoems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the layout_
   * attributes on the root element are not applied until the root is later added somewhere.
   */
  @NonNull
  public static FragmentPoemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to size the root's layout params; attaching happens in the
    // next step, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_poem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in field order: recyclerViewPoem, then swipeRefreshPoem, then
    // textViewNoPoems. A break leaves id at the failing one; for example, it is
    // R.id.swipeRefreshPoem when only that view is missing.
    missingId: {
      id = R.id.recyclerViewPoem;
      RecyclerView recyclerViewPoem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPoem == null) {
        break missingId;
      }

      id = R.id.swipeRefreshPoem;
      SwipeRefreshLayout swipeRefreshPoem = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPoem == null) {
        break missingId;
      }

      id = R.id.textViewNoPoems;
      TextView textViewNoPoems = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoPoems == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is any other type than
      // ConstraintLayout.
      return new FragmentPoemBinding((ConstraintLayout) rootView, recyclerViewPoem,
          swipeRefreshPoem, textViewNoPoems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
