/*
 * Wraps the item_two_way_message layout, rooted in a CardView, and exposes three TextViews for
 * date-time, message and template text. The inflate overloads produce the card and hand it to
 * bind, which can also wrap a card inflated by other means. bind finds the three children in order
 * and constructs the binding only when every one exists.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemTwoWayMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTemplate;

  /**
   * Takes views bind has already confirmed non-null; no checks happen here.
   */
  private ItemTwoWayMessageBinding(@NonNull CardView rootView, @NonNull TextView tvDateTime,
      @NonNull TextView tvMessage, @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoWayMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoWayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is not forwarded, the inflater returns the card itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_two_way_message, parent, false);
    // A true flag needs a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoWayMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If tv_date_time is missing, the block exits at once and tv_message and tv_template are
      // never looked up.
      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // The layout's root must be a CardView for this cast to succeed.
      return new ItemTwoWayMessageBinding((CardView) rootView, tvDateTime, tvMessage, tvTemplate);
    }
    // Converts the failed id into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
