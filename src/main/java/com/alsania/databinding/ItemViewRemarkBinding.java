/*
 * Gives typed access to the views of the item_view_remark layout. inflate builds the tree from
 * that layout and passes its root to bind. bind finds seven child views by id and builds the
 * binding only when every one is present and of its declared class. Otherwise it throws, naming
 * the first id it failed to find, and getRoot returns the CardView root.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemViewRemarkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutActionTaken;

  @NonNull
  public final TextView remarkDate;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final TextView stuRemarks;

  @NonNull
  public final TextView textViewActionTaken;

  @NonNull
  public final TextView textViewRemarkType;

  @NonNull
  public final TextView textview6;

  /**
   * The constructor is private, so every instance has passed all seven lookups in bind. Six of its
   * parameters are TextViews, so argument order in bind must match exactly.
   */
  private ItemViewRemarkBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutActionTaken, @NonNull TextView remarkDate,
      @NonNull TextView staffName, @NonNull TextView stuRemarks,
      @NonNull TextView textViewActionTaken, @NonNull TextView textViewRemarkType,
      @NonNull TextView textview6) {
    this.rootView = rootView;
    this.layoutActionTaken = layoutActionTaken;
    this.remarkDate = remarkDate;
    this.staffName = staffName;
    this.stuRemarks = stuRemarks;
    this.textViewActionTaken = textViewActionTaken;
    this.textViewRemarkType = textViewRemarkType;
    this.textview6 = textview6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does. attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_view_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRemarkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layoutActionTaken;
      // The lookup searches beneath rootView, and a wrong class under this id throws
      // ClassCastException on assignment.
      LinearLayout layoutActionTaken = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionTaken == null) {
        break missingId;
      }

      id = R.id.remarkDate;
      TextView remarkDate = ViewBindings.findChildViewById(rootView, id);
      if (remarkDate == null) {
        break missingId;
      }

      id = R.id.staffName;
      TextView staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.stuRemarks;
      TextView stuRemarks = ViewBindings.findChildViewById(rootView, id);
      if (stuRemarks == null) {
        break missingId;
      }

      id = R.id.textViewActionTaken;
      TextView textViewActionTaken = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionTaken == null) {
        break missingId;
      }

      id = R.id.textViewRemarkType;
      TextView textViewRemarkType = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemarkType == null) {
        break missingId;
      }

      id = R.id.textview6;
      TextView textview6 = ViewBindings.findChildViewById(rootView, id);
      if (textview6 == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast fails after every child was found.
      return new ItemViewRemarkBinding((CardView) rootView, layoutActionTaken, remarkDate,
          staffName, stuRemarks, textViewActionTaken, textViewRemarkType, textview6);
    }
    // id holds the first missing id in lookup order. If remarkDate and textview6 are both absent,
    // the message names remarkDate, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
