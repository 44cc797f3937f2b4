/*
 * Gives typed access to the fragment_remarks layout: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and a TextView. Both inflate overloads funnel into bind, which is the only
 * place instances are made.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lstRemarks;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtNoMessage;

  private FragmentRemarksBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView lstRemarks,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtNoMessage) {
    this.rootView = rootView;
    this.lstRemarks = lstRemarks;
    this.swiperefresh = swiperefresh;
    this.txtNoMessage = txtNoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout rather than a plain View, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach; the returned root is left
    // for the caller to place in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemarksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed lookup jumps past the return. With a layout that has lst_remarks but no
    // swiperefresh, id is R.id.swiperefresh at the break, and txtNoMessage is never looked up.
    missingId: {
      id = R.id.lst_remarks;
      RecyclerView lstRemarks = ViewBindings.findChildViewById(rootView, id);
      if (lstRemarks == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtNoMessage;
      TextView txtNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMessage == null) {
        break missingId;
      }

      return new FragmentRemarksBinding((LinearLayout) rootView, lstRemarks, swiperefresh,
          txtNoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
