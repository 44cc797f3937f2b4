/*
 * Wraps the item_online_session_attendance layout, a CardView root with thirteen child views, so
 * callers reach each child through a typed final field instead of repeated lookups. A caller
 * either inflates the layout with one of the two inflate methods or passes an already inflated
 * root to bind. Both paths end in bind, which resolves every child id and only then calls the
 * private constructor. Every binding therefore holds non-null views. A layout lacking any expected
 * id fails at bind time with an exception naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemOnlineSessionAttendanceBinding implements ViewBinding {
  /**
   * The layout root is kept private and is reached only through getRoot. bind casts the passed
   * view to CardView, so a root of any other type fails there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Typed as ImageView, so the layout must put an image view under the id textView. Otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewClassName;

  @NonNull
  public final TextView textViewStaffName;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewSubject;

  @NonNull
  public final TextView textViewTimeForm;

  @NonNull
  public final TextView textViewTimeTo;

  /**
   * Private, so bind is the only way to build an instance. It stores the views as given; bind has
   * already checked each one for null.
   */
  private ItemOnlineSessionAttendanceBinding(@NonNull CardView rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewStatus,
      @NonNull ConstraintLayout layoutStatus, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull ImageView textView, @NonNull TextView textView1, @NonNull TextView textViewClassName,
      @NonNull TextView textViewStaffName, @NonNull TextView textViewStatus,
      @NonNull TextView textViewSubject, @NonNull TextView textViewTimeForm,
      @NonNull TextView textViewTimeTo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewStatus = imageViewStatus;
    this.layoutStatus = layoutStatus;
    this.text1 = text1;
    this.text2 = text2;
    this.textView = textView;
    this.textView1 = textView1;
    this.textViewClassName = textViewClassName;
    this.textViewStaffName = textViewStaffName;
    this.textViewStatus = textViewStatus;
    this.textViewSubject = textViewSubject;
    this.textViewTimeForm = textViewTimeForm;
    this.textViewTimeTo = textViewTimeTo;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers get the card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the card is added to some container.
   */
  @NonNull
  public static ItemOnlineSessionAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemOnlineSessionAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to the parent type. Passing false
    // keeps the root detached, so inflate returns the card itself rather than parent, which the
    // CardView cast in bind relies on. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_online_session_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id in a fixed order and builds the binding only once all thirteen are
   * found. The first id that yields null ends the search.
   */
  @NonNull
  public static ItemOnlineSessionAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labelled block leaves it holding the
    // first view not found. For example, if imageView and imageViewStatus resolve but layoutStatus
    // does not, id is R.id.layoutStatus when control reaches the throw.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      ImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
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

      id = R.id.textView;
      ImageView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewClassName;
      TextView textViewClassName = ViewBindings.findChildViewById(rootView, id);
      if (textViewClassName == null) {
        break missingId;
      }

      id = R.id.textViewStaffName;
      TextView textViewStaffName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStaffName == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a CardView.
      return new ItemOnlineSessionAttendanceBinding((CardView) rootView, imageView, imageViewStatus,
          layoutStatus, text1, text2, textView, textView1, textViewClassName, textViewStaffName,
          textViewStatus, textViewSubject, textViewTimeForm, textViewTimeTo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
