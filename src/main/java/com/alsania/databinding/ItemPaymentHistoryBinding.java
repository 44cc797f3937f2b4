/*
 * Gives typed access to the views of the item_payment_history layout: a CardView root, one status
 * image and five text views. inflate either leaves the new card detached or adds it to the given
 * parent, then passes it to bind. bind finds each child by id in declaration order and builds the
 * binding through the private constructor. It throws if any id is absent, naming the first one it
 * could not find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvYetToPay;

  private ItemPaymentHistoryBinding(@NonNull CardView rootView, @NonNull ImageView imgStatus,
      @NonNull TextView tvDiscount, @NonNull TextView tvPaid, @NonNull TextView tvTerm,
      @NonNull TextView tvTotal, @NonNull TextView tvYetToPay) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.tvDiscount = tvDiscount;
    this.tvPaid = tvPaid;
    this.tvTerm = tvTerm;
    this.tvTotal = tvTotal;
    this.tvYetToPay = tvYetToPay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind receives the card it casts.
    // Passing parent still yields LayoutParams matched to that container.
    View root = inflater.inflate(R.layout.item_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the lookup that failed. If img_status and tv_discount are found but
    // tv_paid is not, the search stops there and tv_paid is named in the message.
    missingId: {
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_yet_to_pay;
      TextView tvYetToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvYetToPay == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemPaymentHistoryBinding((CardView) rootView, imgStatus, tvDiscount, tvPaid,
          tvTerm, tvTotal, tvYetToPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
