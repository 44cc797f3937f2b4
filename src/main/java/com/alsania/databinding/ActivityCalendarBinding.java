/*
 * Binds fourteen views of the activity_calendar layout under a LinearLayout root. These include a
 * CompactCalendarView from the sundeepk compactcalendarview library, a RecyclerView and an
 * androidx Toolbar. Callers either go through inflate, which inflates detached and then adds to
 * the parent if asked, or call bind directly on an existing tree. bind checks each id in turn and
 * calls the private constructor only once all of them resolve, so no public field is ever null.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the layout's spelling, calenderView, and the id calender_view. The view must
   * be the CompactCalendarView from the imported library, or the lookup's cast fails.
   */
  @NonNull
  public final CompactCalendarView calenderView;

  @NonNull
  public final RelativeLayout dayLyt;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgToolbarBack1;

  @NonNull
  public final RelativeLayout monthToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonth1;

  @NonNull
  public final TextView tvNoEvent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every argument has been checked.
   */
  private ActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CompactCalendarView calenderView, @NonNull RelativeLayout dayLyt,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ImageView imgToolbarBack1,
      @NonNull RelativeLayout monthToolbar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolBar, @NonNull TextView tvDate, @NonNull TextView tvEvent,
      @NonNull TextView tvMonth, @NonNull TextView tvMonth1, @NonNull TextView tvNoEvent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calenderView = calenderView;
    this.dayLyt = dayLyt;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgToolbarBack1 = imgToolbarBack1;
    this.monthToolbar = monthToolbar;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tvDate = tvDate;
    this.tvEvent = tvEvent;
    this.tvMonth = tvMonth;
    this.tvMonth1 = tvMonth1;
    this.tvNoEvent = tvNoEvent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false so the returned view is this layout's root, not
    // the parent. Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Each break jumps out of this block to the error path below, skipping the constructor. At
    // that moment, id holds the lookup that failed.
    missingId: {
      // This is the first lookup, so if the calendar view and later views are all absent,
      // calender_view is the id reported.
      id = R.id.calender_view;
      CompactCalendarView calenderView = ViewBindings.findChildViewById(rootView, id);
      if (calenderView == null) {
        break missingId;
      }

      id = R.id.day_lyt;
      RelativeLayout dayLyt = ViewBindings.findChildViewById(rootView, id);
      if (dayLyt == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_toolbar_back1;
      ImageView imgToolbarBack1 = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarBack1 == null) {
        break missingId;
      }

      id = R.id.month_toolbar;
      RelativeLayout monthToolbar = ViewBindings.findChildViewById(rootView, id);
      if (monthToolbar == null) {
        break missingId;
      }

      // RecyclerView is the androidx class, so the layout must use that same class here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup assigns to the androidx Toolbar type, so a view of another class under
      // tool_bar throws ClassCastException instead of taking the missing-view path.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month1;
      TextView tvMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth1 == null) {
        break missingId;
      }

      id = R.id.tv_no_event;
      TextView tvNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEvent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fourteen lookups. A root of another
      // view type throws ClassCastException at this point.
      return new ActivityCalendarBinding((LinearLayout) rootView, calenderView, dayLyt, imgLeft,
          imgRight, imgToolbarBack1, monthToolbar, recyclerView, toolBar, tvDate, tvEvent, tvMonth,
          tvMonth1, tvNoEvent, tvTitle);
    }
    // The numeric id is turned into its package:id/entry name, so the exception states which
    // layout view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
