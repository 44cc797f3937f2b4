/*
 * Wraps the rotating_progress_dialog layout so callers reach its clock image and message text
 * through typed fields instead of repeated lookups. Callers either inflate the layout, which hands
 * the new tree to bind, or pass an existing tree straight to bind. bind checks that both required
 * children exist before it builds an instance, so every field of a returned binding is non-null.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class RotatingProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRotationClock;

  @NonNull
  public final TextView message;

  private RotatingProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRotationClock, @NonNull TextView message) {
    this.rootView = rootView;
    this.imgRotationClock = imgRotationClock;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotatingProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotatingProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // layout parameters. Attaching is done by hand below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rotating_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotatingProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first child that was
    // not found, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.img_rotation_clock;
      ImageView imgRotationClock = ViewBindings.findChildViewById(rootView, id);
      if (imgRotationClock == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new RotatingProgressDialogBinding((LinearLayout) rootView, imgRotationClock, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
