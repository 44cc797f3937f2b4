/*
 * Binds the exam view layout to typed fields: a LinearLayout root holding a date button, an info
 * RelativeLayout, an exams LinearLayout, four comment labels and a divider view. inflate creates
 * R.layout.exam_dynamic_view and passes its root to bind. bind resolves all eight ids in a fixed
 * order and throws a NullPointerException naming the first absent one, so a returned binding has
 * every field filled.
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

public final class ExamDynamicViewBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDateImg;

  @NonNull
  public final RelativeLayout infoLyt;

  @NonNull
  public final LinearLayout lytExams;

  @NonNull
  public final TextView previousComment;

  @NonNull
  public final TextView todayComment;

  @NonNull
  public final TextView tomorrowComment;

  @NonNull
  public final TextView upcomingComment;

  /**
   * Typed as plain View, so any view with id view_line satisfies the lookup in bind.
   */
  @NonNull
  public final View viewLine;

  private ExamDynamicViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDateImg,
      @NonNull RelativeLayout infoLyt, @NonNull LinearLayout lytExams,
      @NonNull TextView previousComment, @NonNull TextView todayComment,
      @NonNull TextView tomorrowComment, @NonNull TextView upcomingComment, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnDateImg = btnDateImg;
    this.infoLyt = infoLyt;
    this.lytExams = lytExams;
    this.previousComment = previousComment;
    this.todayComment = todayComment;
    this.tomorrowComment = tomorrowComment;
    this.upcomingComment = upcomingComment;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root for bind. When
    // attachToParent is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.exam_dynamic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamDynamicViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups follow field order, so of the eight required views the earliest missing one is
    // reported. If previous_comment and view_line are both absent, the break happens at
    // previous_comment and the last four lookups never run.
    missingId: {
      id = R.id.btn_date_img;
      Button btnDateImg = ViewBindings.findChildViewById(rootView, id);
      if (btnDateImg == null) {
        break missingId;
      }

      id = R.id.info_lyt;
      RelativeLayout infoLyt = ViewBindings.findChildViewById(rootView, id);
      if (infoLyt == null) {
        break missingId;
      }

      id = R.id.lyt_exams;
      LinearLayout lytExams = ViewBindings.findChildViewById(rootView, id);
      if (lytExams == null) {
        break missingId;
      }

      id = R.id.previous_comment;
      TextView previousComment = ViewBindings.findChildViewById(rootView, id);
      if (previousComment == null) {
        break missingId;
      }

      id = R.id.today_comment;
      TextView todayComment = ViewBindings.findChildViewById(rootView, id);
      if (todayComment == null) {
        break missingId;
      }

      id = R.id.tomorrow_comment;
      TextView tomorrowComment = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowComment == null) {
        break missingId;
      }

      id = R.id.upcoming_comment;
      TextView upcomingComment = ViewBindings.findChildViewById(rootView, id);
      if (upcomingComment == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ExamDynamicViewBinding((LinearLayout) rootView, btnDateImg, infoLyt, lytExams,
          previousComment, todayComment, tomorrowComment, upcomingComment, viewLine);
    }
    // The message names the resource, not the integer, so it can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
