/*
 * Gives typed access to the views of the fragment_drawing layout. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up the three required children in a fixed order.
 * It either wraps them with the root in a new binding or throws, naming the first id it could not
 * find. Each binding holds only the views of the tree it came from.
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

public final class FragmentDrawingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDrawings;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshDrawing;

  @NonNull
  public final TextView textViewNoDrawings;

  private FragmentDrawingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDrawings,
      @NonNull SwipeRefreshLayout swipeRefreshDrawing, @NonNull TextView textViewNoDrawings) {
    this.rootView = rootView;
    this.recyclerViewDrawings = recyclerViewDrawings;
    this.swipeRefreshDrawing = swipeRefreshDrawing;
    this.textViewNoDrawings = textViewNoDrawings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false makes inflate return
    // the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewDrawings;
      RecyclerView recyclerViewDrawings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDrawings == null) {
        break missingId;
      }

      id = R.id.swipeRefreshDrawing;
      SwipeRefreshLayout swipeRefreshDrawing = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshDrawing == null) {
        break missingId;
      }

      id = R.id.textViewNoDrawings;
      TextView textViewNoDrawings = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDrawings == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentDrawingBinding((ConstraintLayout) rootView, recyclerViewDrawings,
          swipeRefreshDrawing, textViewNoDrawings);
    }
    // Reached only after a null lookup, with id left at that lookup; if both swipeRefreshDrawing
    // and textViewNoDrawings are absent, the message names swipeRefreshDrawing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
