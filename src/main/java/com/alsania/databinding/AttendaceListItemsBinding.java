/*
 * Wraps the inflated attendace_list_items layout, a LinearLayout root holding sixteen required
 * children. The children are three RelativeLayouts, ten TextViews and three LinearLayouts, each
 * exposed as a final field. Both inflate overloads funnel into bind, which resolves every child by
 * ID and builds the holder only when all sixteen are present. A missing child makes bind throw,
 * naming the first ID in its lookup order that could not be found. getRoot hands back the same
 * LinearLayout that bind received, so the holder and the view tree stay paired for their lifetime.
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

public final class AttendaceListItemsBinding implements ViewBinding {
  /**
   * Only readable through getRoot; holds the exact view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemOne;

  @NonNull
  public final RelativeLayout itemThree;

  @NonNull
  public final RelativeLayout itemTwo;

  @NonNull
  public final TextView lblCollen;

  @NonNull
  public final TextView lblCollenTwo;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblSession;

  @NonNull
  public final TextView lblSub;

  @NonNull
  public final TextView lblSubTwo;

  @NonNull
  public final TextView lblTask;

  @NonNull
  public final TextView lblTaskTwo;

  @NonNull
  public final LinearLayout lytDuration;

  @NonNull
  public final LinearLayout lytLateDate;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTo;

  /**
   * Reached only from bind after all sixteen lookups succeed, so no argument is null here.
   */
  private AttendaceListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemOne, @NonNull RelativeLayout itemThree,
      @NonNull RelativeLayout itemTwo, @NonNull TextView lblCollen, @NonNull TextView lblCollenTwo,
      @NonNull TextView lblInfo, @NonNull TextView lblSession, @NonNull TextView lblSub,
      @NonNull TextView lblSubTwo, @NonNull TextView lblTask, @NonNull TextView lblTaskTwo,
      @NonNull LinearLayout lytDuration, @NonNull LinearLayout lytLateDate,
      @NonNull LinearLayout lytReason, @NonNull TextView tvReason, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.lblCollen = lblCollen;
    this.lblCollenTwo = lblCollenTwo;
    this.lblInfo = lblInfo;
    this.lblSession = lblSession;
    this.lblSub = lblSub;
    this.lblSubTwo = lblSubTwo;
    this.lblTask = lblTask;
    this.lblTaskTwo = lblTaskTwo;
    this.lytDuration = lytDuration;
    this.lytLateDate = lytLateDate;
    this.lytReason = lytReason;
    this.tvReason = tvReason;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static AttendaceListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendaceListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be turned into layout params;
    // the false flag means the inflater never attaches it itself.
    View root = inflater.inflate(R.layout.attendace_list_items, parent, false);
    // addView runs on parent directly, so attachToParent true with a null parent fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout; a different root type makes the
   * constructor call's cast throw ClassCastException after all lookups pass.
   */
  @NonNull
  public static AttendaceListItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order is item_one, item_three, item_two, then the labels and layouts below, so
    // when several children are missing only the earliest in this order is reported; e.g. with
    // lbl_sub and tv_to both absent, the exception names lbl_sub.
    missingId: {
      id = R.id.item_one;
      // If a view with this ID exists but is not a RelativeLayout, the assignment throws
      // ClassCastException instead of reaching the null check.
      RelativeLayout itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      RelativeLayout itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      RelativeLayout itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.lbl_collen;
      TextView lblCollen = ViewBindings.findChildViewById(rootView, id);
      if (lblCollen == null) {
        break missingId;
      }

      id = R.id.lbl_collen_two;
      TextView lblCollenTwo = ViewBindings.findChildViewById(rootView, id);
      if (lblCollenTwo == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_session;
      TextView lblSession = ViewBindings.findChildViewById(rootView, id);
      if (lblSession == null) {
        break missingId;
      }

      id = R.id.lbl_sub;
      TextView lblSub = ViewBindings.findChildViewById(rootView, id);
      if (lblSub == null) {
        break missingId;
      }

      id = R.id.lbl_sub_two;
      TextView lblSubTwo = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTwo == null) {
        break missingId;
      }

      id = R.id.lbl_task;
      TextView lblTask = ViewBindings.findChildViewById(rootView, id);
      if (lblTask == null) {
        break missingId;
      }

      id = R.id.lbl_task_two;
      TextView lblTaskTwo = ViewBindings.findChildViewById(rootView, id);
      if (lblTaskTwo == null) {
        break missingId;
      }

      id = R.id.lyt_duration;
      LinearLayout lytDuration = ViewBindings.findChildViewById(rootView, id);
      if (lytDuration == null) {
        break missingId;
      }

      id = R.id.lyt_late_date;
      LinearLayout lytLateDate = ViewBindings.findChildViewById(rootView, id);
      if (lytLateDate == null) {
        break missingId;
      }

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new AttendaceListItemsBinding((LinearLayout) rootView, itemOne, itemThree, itemTwo,
          lblCollen, lblCollenTwo, lblInfo, lblSession, lblSub, lblSubTwo, lblTask, lblTaskTwo,
          lytDuration, lytLateDate, lytReason, tvReason, tvTo);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
