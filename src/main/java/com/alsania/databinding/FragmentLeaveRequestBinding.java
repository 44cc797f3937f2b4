/*
 * Inflates or wraps the fragment_leave_request layout, rooted in a RelativeLayout, and exposes
 * five views as non-null fields. Both inflate overloads end in bind, which looks up four ids under
 * the root and throws at the first one missing. lytParent needs no lookup, since it is the root
 * itself, so it and getRoot return the same object.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentLeaveRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatingAddLeaveRequest;

  @NonNull
  public final LinearLayout lytControls;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final RecyclerView recyclerViewLeave;

  @NonNull
  public final TextView tvNoLeaveRequests;

  /**
   * Stores references only; bind has already checked each looked-up view for null.
   */
  private FragmentLeaveRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton floatingAddLeaveRequest, @NonNull LinearLayout lytControls,
      @NonNull RelativeLayout lytParent, @NonNull RecyclerView recyclerViewLeave,
      @NonNull TextView tvNoLeaveRequests) {
    this.rootView = rootView;
    this.floatingAddLeaveRequest = floatingAddLeaveRequest;
    this.lytControls = lytControls;
    this.lytParent = lytParent;
    this.recyclerViewLeave = recyclerViewLeave;
    this.tvNoLeaveRequests = tvNoLeaveRequests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are ignored.
   */
  @NonNull
  public static FragmentLeaveRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentLeaveRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_leave_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with the four looked-up ids below it.
   */
  @NonNull
  public static FragmentLeaveRequestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both lyt_controls and tv_no_leave_requests are
      // absent, only lyt_controls is named.
      id = R.id.floating_add_leave_request;
      FloatingActionButton floatingAddLeaveRequest = ViewBindings.findChildViewById(rootView, id);
      if (floatingAddLeaveRequest == null) {
        break missingId;
      }

      id = R.id.lyt_controls;
      LinearLayout lytControls = ViewBindings.findChildViewById(rootView, id);
      if (lytControls == null) {
        break missingId;
      }

      // Not a lookup: lytParent is the root cast to RelativeLayout, so this step cannot reach the
      // missing-view error, and id keeps its last looked-up value.
      RelativeLayout lytParent = (RelativeLayout) rootView;

      id = R.id.recycler_view_leave;
      RecyclerView recyclerViewLeave = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeave == null) {
        break missingId;
      }

      id = R.id.tv_no_leave_requests;
      TextView tvNoLeaveRequests = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLeaveRequests == null) {
        break missingId;
      }

      // The same cast is applied to rootView again here, giving the private root field and
      // lytParent one shared instance.
      return new FragmentLeaveRequestBinding((RelativeLayout) rootView,
          floatingAddLeaveRequest, lytControls, lytParent, recyclerViewLeave, tvNoLeaveRequests);
    }
    // Only reached after a break; id holds whichever looked-up id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
