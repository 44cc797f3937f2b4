/*
 * Holds typed references to the views of the item_fee_receipt layout: a CardView root with two
 * buttons and four text views. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated view to bind, and both paths end in bind. bind looks up
 * every child by ID and calls the private constructor only after all six are found. A binding
 * therefore exists only when every child was present, so its public fields can be read without
 * null checks.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemFeeReceiptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonDownlaod;

  @NonNull
  public final Button buttonViewReceipt;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewInstallment;

  @NonNull
  public final TextView textViewMethod;

  private ItemFeeReceiptBinding(@NonNull CardView rootView, @NonNull Button buttonDownlaod,
      @NonNull Button buttonViewReceipt, @NonNull TextView textViewAmount,
      @NonNull TextView textViewDate, @NonNull TextView textViewInstallment,
      @NonNull TextView textViewMethod) {
    this.rootView = rootView;
    this.buttonDownlaod = buttonDownlaod;
    this.buttonViewReceipt = buttonViewReceipt;
    this.textViewAmount = textViewAmount;
    this.textViewDate = textViewDate;
    this.textViewInstallment = textViewInstallment;
    this.textViewMethod = textViewMethod;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeeReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // attaching is done by addView below. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_fee_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id holding the ID
    // of the first child that was not found. The six lookups run in a fixed order and stop at the
    // first miss.
    missingId: {
      id = R.id.buttonDownlaod;
      Button buttonDownlaod = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownlaod == null) {
        break missingId;
      }

      id = R.id.buttonViewReceipt;
      Button buttonViewReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewReceipt == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewInstallment;
      TextView textViewInstallment = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstallment == null) {
        break missingId;
      }

      id = R.id.textViewMethod;
      TextView textViewMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewMethod == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind must receive a CardView root; any other root type
      // throws ClassCastException.
      return new ItemFeeReceiptBinding((CardView) rootView, buttonDownlaod, buttonViewReceipt,
          textViewAmount, textViewDate, textViewInstallment, textViewMethod);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // missing view, for example textViewMethod when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
