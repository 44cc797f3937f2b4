/*
 * Binds the item_child_lessonplan layout, a LinearLayout root with nine typed children, including
 * a download Button and two RelativeLayouts. inflate builds the view tree and optionally adds it
 * to a parent before bind runs. bind checks the child IDs one after another and constructs the
 * binding only if all are found. Fields are final and public, so a caller holding the binding
 * reaches every child directly without further lookups.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemChildLessonplanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  /**
   * Typed as a RelativeLayout despite its name; bind casts the view under R.id.cardView to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final LinearLayout lytWeeklyPlan;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView textView1;

  /**
   * A separate ID from textView1; the names differ in case and digit, and each is looked up and
   * stored on its own.
   */
  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvWeeklyDurations;

  @NonNull
  public final TextView tvWeeklyPlan;

  /**
   * Only bind calls this, after confirming all nine children exist.
   */
  private ItemChildLessonplanBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownload,
      @NonNull RelativeLayout cardView, @NonNull LinearLayout lytWeeklyPlan,
      @NonNull RelativeLayout relative, @NonNull TextView textView1, @NonNull TextView textview,
      @NonNull TextView tvChapter, @NonNull TextView tvWeeklyDurations,
      @NonNull TextView tvWeeklyPlan) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.cardView = cardView;
    this.lytWeeklyPlan = lytWeeklyPlan;
    this.relative = relative;
    this.textView1 = textView1;
    this.textview = textview;
    this.tvChapter = tvChapter;
    this.tvWeeklyDurations = tvWeeklyDurations;
    this.tvWeeklyPlan = tvWeeklyPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildLessonplanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildLessonplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag controls addView below, which needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_child_lessonplan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildLessonplanBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The order of lookups decides which ID is reported: id is overwritten before each search, and
    // the first null ends the block. Example: if btn_download and cardView are found but
    // lyt_weeklyPlan is not, the exception names lyt_weeklyPlan and the remaining six IDs are
    // never searched.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.lyt_weeklyPlan;
      LinearLayout lytWeeklyPlan = ViewBindings.findChildViewById(rootView, id);
      if (lytWeeklyPlan == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_Chapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_WeeklyDurations;
      TextView tvWeeklyDurations = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyDurations == null) {
        break missingId;
      }

      id = R.id.tv_WeeklyPlan;
      TextView tvWeeklyPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyPlan == null) {
        break missingId;
      }

      // Only reached with all nine views present; a root that is not a LinearLayout throws
      // ClassCastException in the cast.
      return new ItemChildLessonplanBinding((LinearLayout) rootView, btnDownload, cardView,
          lytWeeklyPlan, relative, textView1, textview, tvChapter, tvWeeklyDurations, tvWeeklyPlan);
    }
    // The name of the first missing ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
