/*
 * Binds the item_late layout: a RelativeLayout root with three TextViews and a nested
 * LinearLayout. Both inflate methods create the tree and defer to bind. bind searches the four
 * children in declaration order and stops at the first missing one, throwing a
 * NullPointerException that names it. Otherwise it passes all four to the private constructor.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemLateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblCollenTwo;

  @NonNull
  public final TextView lblSubTwo;

  @NonNull
  public final TextView lblTaskTwo;

  /**
   * lytLateDate is the LinearLayout found by ID lyt_late_date. Its own children are not bound here
   * and must be looked up from it.
   */
  @NonNull
  public final LinearLayout lytLateDate;

  private ItemLateBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblCollenTwo,
      @NonNull TextView lblSubTwo, @NonNull TextView lblTaskTwo,
      @NonNull LinearLayout lytLateDate) {
    this.rootView = rootView;
    this.lblCollenTwo = lblCollenTwo;
    this.lblSubTwo = lblSubTwo;
    this.lblTaskTwo = lblTaskTwo;
    this.lytLateDate = lytLateDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_late, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, the exception names the first ID that failed. For
    // example, when lbl_collen_two is found but lbl_sub_two is not, the message names lbl_sub_two,
    // and lbl_task_two and lyt_late_date are never searched.
    missingId: {
      id = R.id.lbl_collen_two;
      TextView lblCollenTwo = ViewBindings.findChildViewById(rootView, id);
      if (lblCollenTwo == null) {
        break missingId;
      }

      id = R.id.lbl_sub_two;
      TextView lblSubTwo = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTwo == null) {
        break missingId;
      }

      id = R.id.lbl_task_two;
      TextView lblTaskTwo = ViewBindings.findChildViewById(rootView, id);
      if (lblTaskTwo == null) {
        break missingId;
      }

      id = R.id.lyt_late_date;
      LinearLayout lytLateDate = ViewBindings.findChildViewById(rootView, id);
      if (lytLateDate == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemLateBinding((RelativeLayout) rootView, lblCollenTwo, lblSubTwo, lblTaskTwo,
          lytLateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
