/*
 * Binds dash_homework_item, a CardView whose seven children hold a description, a date, a linear
 * layout, a subject's initials and name, a text view and a "more" text view. Every inflate call
 * ends in bind, which looks up all seven in a fixed order. Any absent child stops construction
 * with a NullPointerException naming that id.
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

/**
 * Each public field is non-null once an instance exists, because bind refuses to build one
 * otherwise.
 */
public final class DashHomeworkItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hmDate;

  @NonNull
  public final LinearLayout lyt;

  /**
   * Field names drop the underscores of the layout ids: subject_initials is bound to
   * subjectInitials, and subject_name to subjectName.
   */
  @NonNull
  public final TextView subjectInitials;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvMore;

  private DashHomeworkItemBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull TextView hmDate, @NonNull LinearLayout lyt, @NonNull TextView subjectInitials,
      @NonNull TextView subjectName, @NonNull TextView text, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.description = description;
    this.hmDate = hmDate;
    this.lyt = lyt;
    this.subjectInitials = subjectInitials;
    this.subjectName = subjectName;
    this.text = text;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashHomeworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashHomeworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for its layout parameters, but it is never attached by
    // the inflater itself.
    View root = inflater.inflate(R.layout.dash_homework_item, parent, false);
    if (attachToParent) {
      // This throws if parent is null while attachToParent is true. Callers without a parent
      // should use the one-argument overload.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashHomeworkItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Seven lookups run in sequence, from description to tvMore. If, say, hmDate is missing, the
      // later five are never attempted.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hmDate;
      TextView hmDate = ViewBindings.findChildViewById(rootView, id);
      if (hmDate == null) {
        break missingId;
      }

      id = R.id.lyt;
      LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      id = R.id.subject_initials;
      TextView subjectInitials = ViewBindings.findChildViewById(rootView, id);
      if (subjectInitials == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The arguments must stay in constructor order. Several share the TextView type, so swapping
      // two would compile but bind the wrong views.
      return new DashHomeworkItemBinding((CardView) rootView, description, hmDate, lyt,
          subjectInitials, subjectName, text, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
