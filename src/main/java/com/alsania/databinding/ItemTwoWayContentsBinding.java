/*
 * Wraps the item_two_way_contents layout, rooted in a LinearLayout, and exposes a RelativeLayout
 * update container plus message and update-time TextViews. Both inflate overloads build the root
 * and pass it to bind, which also accepts a view inflated elsewhere. bind checks the three
 * children in order and creates an instance only when all are present, so its public fields are
 * never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemTwoWayContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lytUpdate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUpdateDateTime;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private ItemTwoWayContentsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout lytUpdate, @NonNull TextView tvMessage,
      @NonNull TextView tvUpdateDateTime) {
    this.rootView = rootView;
    this.lytUpdate = lytUpdate;
    this.tvMessage = tvMessage;
    this.tvUpdateDateTime = tvUpdateDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoWayContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoWayContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not forwarding attachToParent makes the inflater return the LinearLayout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.item_two_way_contents, parent, false);
    // With true here, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoWayContentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // lyt_update must be a RelativeLayout in the layout; another widget type with this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.lyt_update;
      RelativeLayout lytUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lytUpdate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_update_date_time;
      TextView tvUpdateDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDateTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new ItemTwoWayContentsBinding((LinearLayout) rootView, lytUpdate, tvMessage,
          tvUpdateDateTime);
    }
    // The id left by the first failed lookup is named here; if lyt_update is absent, the other two
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
