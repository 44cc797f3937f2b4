/*
 * Binds a message list row: a LinearLayout root with a nested LinearLayout and three TextViews for
 * the sender, a short message and a time. The inflate overloads load the layout and pass its root
 * to bind. bind looks up the four views in a fixed order and stops at the first that is absent. It
 * then casts the root to LinearLayout and builds the instance.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ListMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the root by id, not the root itself, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout classLyt;

  @NonNull
  public final TextView lblShortMessage;

  @NonNull
  public final TextView lblTime;

  @NonNull
  public final TextView messageSender;

  /**
   * Private, so the four view fields are set only after bind has found each of them non-null.
   */
  private ListMessageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout classLyt,
      @NonNull TextView lblShortMessage, @NonNull TextView lblTime,
      @NonNull TextView messageSender) {
    this.rootView = rootView;
    this.classLyt = classLyt;
    this.lblShortMessage = lblShortMessage;
    this.lblTime = lblTime;
    this.messageSender = messageSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is the row's own root; attachToParent true
    // adds it afterwards and then parent must not be null.
    View root = inflater.inflate(R.layout.list_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are written with underscores, such as class_lyt, while fields are in camel case; bind
      // links the two, so renaming an id means changing it here as well.
      id = R.id.class_lyt;
      LinearLayout classLyt = ViewBindings.findChildViewById(rootView, id);
      if (classLyt == null) {
        break missingId;
      }

      id = R.id.lbl_short_message;
      TextView lblShortMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblShortMessage == null) {
        break missingId;
      }

      id = R.id.lbl_time;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      id = R.id.message_sender;
      TextView messageSender = ViewBindings.findChildViewById(rootView, id);
      if (messageSender == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new ListMessageItemBinding((LinearLayout) rootView, classLyt, lblShortMessage, lblTime,
          messageSender);
    }
    // id holds the first id not found: if class_lyt and lbl_short_message are present but lbl_time
    // is missing, the message names R.id.lbl_time, and message_sender is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
