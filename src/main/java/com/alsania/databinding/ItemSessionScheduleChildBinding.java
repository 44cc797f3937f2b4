/*
 * Gives typed access to the item_session_schedule_child layout: a CardView root, one image view
 * and seven text views. The two inflate methods create the card, optionally add it to a parent,
 * and hand it to bind. bind resolves the eight children in declaration order and calls the private
 * constructor only when none is missing. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id that was not found.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemSessionScheduleChildBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Must be an ImageView in the layout; bind assigns the view found under R.id.imageView here, and
   * a different type fails with ClassCastException.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewStaffName;

  @NonNull
  public final TextView textViewSubject;

  @NonNull
  public final TextView textViewTimeForm;

  @NonNull
  public final TextView textViewTimeTo;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private ItemSessionScheduleChildBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView textView4,
      @NonNull TextView textViewStaffName, @NonNull TextView textViewSubject,
      @NonNull TextView textViewTimeForm, @NonNull TextView textViewTimeTo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text1 = text1;
    this.text2 = text2;
    this.textView4 = textView4;
    this.textViewStaffName = textViewStaffName;
    this.textViewSubject = textViewSubject;
    this.textViewTimeForm = textViewTimeForm;
    this.textViewTimeTo = textViewTimeTo;
  }

  /**
   * Returns the card with its concrete type, narrowing ViewBinding's View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionScheduleChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemSessionScheduleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the card itself, not parent, which
    // bind expects. parent is still passed so the card gets matching LayoutParams.
    View root = inflater.inflate(R.layout.item_session_schedule_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionScheduleChildBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the failing one. If text1
    // resolves but text2 does not, id is R.id.text2 and the remaining five lookups are skipped.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewStaffName;
      TextView textViewStaffName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStaffName == null) {
        break missingId;
      }

      id = R.id.textViewSubject;
      TextView textViewSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubject == null) {
        break missingId;
      }

      id = R.id.textViewTimeForm;
      TextView textViewTimeForm = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeForm == null) {
        break missingId;
      }

      id = R.id.textViewTimeTo;
      TextView textViewTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTo == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast throws ClassCastException if the root is not a
      // CardView.
      return new ItemSessionScheduleChildBinding((CardView) rootView, imageView, text1, text2,
          textView4, textViewStaffName, textViewSubject, textViewTimeForm, textViewTimeTo);
    }
    // Translates the numeric id into its resource name so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
