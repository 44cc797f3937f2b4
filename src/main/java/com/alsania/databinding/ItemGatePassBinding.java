/*
 * Binds the item_gate_pass layout: a CardView root with fourteen text views, kept as public final
 * fields. Both inflate paths end in bind, which resolves the children one by one in a fixed order.
 * bind calls the private constructor only when all fourteen were found. Because the fields are
 * final and filled in one step, a binding either has every view or is never created.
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

public final class ItemGatePassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * textview differs from textView1 to textView6 only by letter case and refers to the view with
   * ID textview.
   */
  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView txtBusRoot;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtGoinWith;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtVechicleNo;

  /**
   * All fourteen parameters share the type TextView, so two arguments passed in swapped order
   * would compile and silently exchange views. The call in bind must keep the same order as this
   * parameter list.
   */
  private ItemGatePassBinding(@NonNull CardView rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textview,
      @NonNull TextView txtBusRoot, @NonNull TextView txtDateTime, @NonNull TextView txtGoinWith,
      @NonNull TextView txtMobileNo, @NonNull TextView txtPlace, @NonNull TextView txtReason,
      @NonNull TextView txtVechicleNo) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textview = textview;
    this.txtBusRoot = txtBusRoot;
    this.txtDateTime = txtDateTime;
    this.txtGoinWith = txtGoinWith;
    this.txtMobileNo = txtMobileNo;
    this.txtPlace = txtPlace;
    this.txtReason = txtReason;
    this.txtVechicleNo = txtVechicleNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; when attaching is asked for, it happens through
    // addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gate_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatePassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the fourteen lookups, so after a break it still holds the ID of the
    // first missing view, and any later views are not searched.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The field txtBusRoot corresponds to the ID txt_busRoot, so a search of the layout must use
      // the underscore form.
      id = R.id.txt_busRoot;
      TextView txtBusRoot = ViewBindings.findChildViewById(rootView, id);
      if (txtBusRoot == null) {
        break missingId;
      }

      id = R.id.txt_dateTime;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_goinWith;
      TextView txtGoinWith = ViewBindings.findChildViewById(rootView, id);
      if (txtGoinWith == null) {
        break missingId;
      }

      id = R.id.txt_mobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txt_place;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txt_reason;
      TextView txtReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReason == null) {
        break missingId;
      }

      // Unlike the other txt IDs here, this one has no underscore, so the field name and the ID
      // match exactly.
      id = R.id.txtVechicleNo;
      TextView txtVechicleNo = ViewBindings.findChildViewById(rootView, id);
      if (txtVechicleNo == null) {
        break missingId;
      }

      // The cast requires the root view to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemGatePassBinding((CardView) rootView, textView1, textView2, textView3, textView4,
          textView5, textView6, textview, txtBusRoot, txtDateTime, txtGoinWith, txtMobileNo,
          txtPlace, txtReason, txtVechicleNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
