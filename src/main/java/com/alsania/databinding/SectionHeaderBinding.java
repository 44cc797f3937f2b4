/*
 * Binds the section_header layout, a LinearLayout root holding a nested LinearLayout and two
 * labels, to typed fields. The inflate overloads build the tree and defer to bind. bind resolves
 * item_one, lbl_count and lbl_title in that order and builds the binding only when all three
 * exist; otherwise it reports the first missing id.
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

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemOne;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView lblTitle;

  private SectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemOne,
      @NonNull TextView lblCount, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.lblCount = lblCount;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. If attachToParent is true with a null
    // parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, a break leaves it on the view that was missing.
    // For example, a layout lacking lbl_count breaks right after item_one is found, with id equal
    // to R.id.lbl_count.
    missingId: {
      id = R.id.item_one;
      LinearLayout itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.lbl_count;
      TextView lblCount = ViewBindings.findChildViewById(rootView, id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SectionHeaderBinding((LinearLayout) rootView, itemOne, lblCount, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
