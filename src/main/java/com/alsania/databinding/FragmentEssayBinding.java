/*
 * Wraps the fragment_essay layout so its three required children are reached as final fields.
 * Inflation and binding are split: inflate creates the tree, optionally adds it to a parent, then
 * calls bind. bind alone can also wrap a root that was inflated elsewhere. It checks the children
 * one by one and stops at the first absent id.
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

public final class FragmentEssayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewEssay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshEssay;

  @NonNull
  public final TextView textViewNoEssays;

  private FragmentEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewEssay, @NonNull SwipeRefreshLayout swipeRefreshEssay,
      @NonNull TextView textViewNoEssays) {
    this.rootView = rootView;
    this.recyclerViewEssay = recyclerViewEssay;
    this.swipeRefreshEssay = swipeRefreshEssay;
    this.textViewNoEssays = textViewNoEssays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_essay, parent, false);
    // Attaching happens here, after inflating with attach set to false, so the root is added
    // exactly once and bind still receives the root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEssayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewEssay;
      RecyclerView recyclerViewEssay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEssay == null) {
        break missingId;
      }

      id = R.id.swipeRefreshEssay;
      SwipeRefreshLayout swipeRefreshEssay = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshEssay == null) {
        break missingId;
      }

      id = R.id.textViewNoEssays;
      TextView textViewNoEssays = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoEssays == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentEssayBinding((ConstraintLayout) rootView, recyclerViewEssay,
          swipeRefreshEssay, textViewNoEssays);
    }
    // getResourceName turns the recorded numeric id into its full resource name, of the form
    // package:type/entry, so the exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
