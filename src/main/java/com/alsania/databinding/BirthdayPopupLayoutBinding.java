/*
 * Wraps the inflated birthday_popup_layout, a CardView root with one TextView, three ImageViews
 * and one CircleImageView as final fields. Both inflate overloads end in bind, which looks up all
 * five children and constructs the holder only if none is missing. If a child is missing, bind
 * throws with the resource name of the first absent ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class BirthdayPopupLayoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind was given, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView StudentName;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView falling;

  @NonNull
  public final ImageView imageBirthdayCake;

  @NonNull
  public final CircleImageView staffImage;

  /**
   * Only bind calls this, after every child has been found.
   */
  private BirthdayPopupLayoutBinding(@NonNull CardView rootView, @NonNull TextView StudentName,
      @NonNull ImageView btnClose, @NonNull ImageView falling, @NonNull ImageView imageBirthdayCake,
      @NonNull CircleImageView staffImage) {
    this.rootView = rootView;
    this.StudentName = StudentName;
    this.btnClose = btnClose;
    this.falling = falling;
    this.imageBirthdayCake = imageBirthdayCake;
    this.staffImage = staffImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment is done below by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.birthday_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found beneath rootView; the order StudentName, btnClose, falling,
   * imageBirthdayCake, staffImage decides which ID is reported when more than one is missing.
   */
  @NonNull
  public static BirthdayPopupLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.StudentName;
      TextView StudentName = ViewBindings.findChildViewById(rootView, id);
      if (StudentName == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.falling;
      ImageView falling = ViewBindings.findChildViewById(rootView, id);
      if (falling == null) {
        break missingId;
      }

      id = R.id.imageBirthdayCake;
      ImageView imageBirthdayCake = ViewBindings.findChildViewById(rootView, id);
      if (imageBirthdayCake == null) {
        break missingId;
      }

      id = R.id.staffImage;
      // A view with this ID that is not a CircleImageView makes this assignment throw
      // ClassCastException rather than break out of the block.
      CircleImageView staffImage = ViewBindings.findChildViewById(rootView, id);
      if (staffImage == null) {
        break missingId;
      }

      return new BirthdayPopupLayoutBinding((CardView) rootView, StudentName, btnClose, falling,
          imageBirthdayCake, staffImage);
    }
    // Reached only by a break, so id is the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
