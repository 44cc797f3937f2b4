/*
 * Binds the item_attendance layout to eleven typed child references under a CardView root. inflate
 * creates the view tree from the layout, attaches it to the given parent only on request, and
 * always finishes in bind. bind resolves each child ID in a fixed order and builds the binding
 * only when every one is present. Otherwise it throws an exception naming the first absent ID.
 * After construction the fields never change, so a binding always refers to the same views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemAttendanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lblCollen;

  @NonNull
  public final TextView lblSession;

  @NonNull
  public final TextView lblSub;

  @NonNull
  public final TextView lblTask;

  @NonNull
  public final LinearLayout lytDuration;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final LinearLayout lytSession;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ImageView todayAbsent;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTo;

  /**
   * Private; bind is the only caller, so no binding exists with a null field.
   */
  private ItemAttendanceBinding(@NonNull CardView rootView, @NonNull TextView lblCollen,
      @NonNull TextView lblSession, @NonNull TextView lblSub, @NonNull TextView lblTask,
      @NonNull LinearLayout lytDuration, @NonNull LinearLayout lytReason,
      @NonNull LinearLayout lytSession, @NonNull RelativeLayout relative,
      @NonNull ImageView todayAbsent, @NonNull TextView tvReason, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.lblCollen = lblCollen;
    this.lblSession = lblSession;
    this.lblSub = lblSub;
    this.lblTask = lblTask;
    this.lytDuration = lytDuration;
    this.lytReason = lytReason;
    this.lytSession = lytSession;
    this.relative = relative;
    this.todayAbsent = todayAbsent;
    this.tvReason = tvReason;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the attachToParent flag alone decides whether the root
    // is added. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each ID is stored in id before its lookup, and the first null result leaves the block early.
    // Example: if lbl_collen through lyt_session are all found but relative is absent, the loop of
    // checks stops with id equal to R.id.relative, and the nine later lookups never run.
    missingId: {
      id = R.id.lbl_collen;
      TextView lblCollen = ViewBindings.findChildViewById(rootView, id);
      if (lblCollen == null) {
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

      id = R.id.lbl_task;
      TextView lblTask = ViewBindings.findChildViewById(rootView, id);
      if (lblTask == null) {
        break missingId;
      }

      id = R.id.lyt_duration;
      LinearLayout lytDuration = ViewBindings.findChildViewById(rootView, id);
      if (lytDuration == null) {
        break missingId;
      }

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.lyt_session;
      LinearLayout lytSession = ViewBindings.findChildViewById(rootView, id);
      if (lytSession == null) {
        break missingId;
      }

      id = R.id.relative;
      // The lookup result is cast to the declared local type, so a view under this ID that is not
      // a RelativeLayout throws ClassCastException rather than breaking out.
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.today_absent;
      ImageView todayAbsent = ViewBindings.findChildViewById(rootView, id);
      if (todayAbsent == null) {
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

      // Runs only after all eleven views are found; the root itself is never looked up, only cast,
      // so a root that is not a CardView throws ClassCastException.
      return new ItemAttendanceBinding((CardView) rootView, lblCollen, lblSession, lblSub, lblTask,
          lytDuration, lytReason, lytSession, relative, todayAbsent, tvReason, tvTo);
    }
    // getResourceName turns the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
