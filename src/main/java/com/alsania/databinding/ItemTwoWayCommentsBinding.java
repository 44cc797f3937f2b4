/*
 * Wraps the item_two_way_comments layout, rooted in a CardView, and exposes the three TextViews
 * sentTime, tvMessage and tvReply. The inflate overloads produce the card and pass it to bind,
 * which can also wrap an already inflated card. A binding is built only when all three children
 * are found.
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

public final class ItemTwoWayCommentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView sentTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReply;

  /**
   * Receives only views bind has already checked for null.
   */
  private ItemTwoWayCommentsBinding(@NonNull CardView rootView, @NonNull TextView sentTime,
      @NonNull TextView tvMessage, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.sentTime = sentTime;
    this.tvMessage = tvMessage;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoWayCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoWayCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card, not parent, comes back because attachToParent is not forwarded; parent only sets
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_two_way_comments, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoWayCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sentTime;
      TextView sentTime = ViewBindings.findChildViewById(rootView, id);
      if (sentTime == null) {
        break missingId;
      }

      // The lookup searches only beneath rootView, so other layouts that use a tv_message id do
      // not interfere.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView.
      return new ItemTwoWayCommentsBinding((CardView) rootView, sentTime, tvMessage, tvReply);
    }
    // Resolves the first missing id to its resource name, e.g. naming tv_reply when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
