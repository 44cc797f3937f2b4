/*
 * Binds the three named views of the activity_bus_tracking layout: a LinearLayout root holding a
 * button and two TextViews. inflate creates the tree detached, adds it to the parent only on
 * request, then calls bind. bind checks each view by id and either builds the binding or throws,
 * naming the first missing id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityBusTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBusTracking;

  @NonNull
  public final TextView busPassword;

  @NonNull
  public final TextView busUsername;

  private ActivityBusTrackingBinding(@NonNull LinearLayout rootView, @NonNull Button btnBusTracking,
      @NonNull TextView busPassword, @NonNull TextView busUsername) {
    this.rootView = rootView;
    this.btnBusTracking = btnBusTracking;
    this.busPassword = busPassword;
    this.busUsername = busUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bus_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusTrackingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A break leaves id set to the lookup that returned null, and the lines after the block turn
    // that id into a readable name.
    missingId: {
      id = R.id.btn_bus_tracking;
      Button btnBusTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnBusTracking == null) {
        break missingId;
      }

      id = R.id.bus_password;
      TextView busPassword = ViewBindings.findChildViewById(rootView, id);
      if (busPassword == null) {
        break missingId;
      }

      id = R.id.bus_username;
      TextView busUsername = ViewBindings.findChildViewById(rootView, id);
      if (busUsername == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException even though
      // all three views were found.
      return new ActivityBusTrackingBinding((LinearLayout) rootView, btnBusTracking, busPassword,
          busUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout missing any of these views fails at bind time,
    // never later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
