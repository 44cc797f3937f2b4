/*
 * Wraps the view-image dialog layout, a ConstraintLayout holding a TouchImageView and a name
 * label, in a binding with typed fields. inflate builds R.layout.dialog_view_image and calls bind.
 * bind finds both ids in order and throws, naming the first that is absent, instead of returning a
 * binding with a null field.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.alsania.models.TouchImageView;

public final class DialogViewImageBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TouchImageView imageViewProfile;

  @NonNull
  public final TextView textViewChildName;

  private DialogViewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchImageView imageViewProfile, @NonNull TextView textViewChildName) {
    this.rootView = rootView;
    this.imageViewProfile = imageViewProfile;
    this.textViewChildName = textViewChildName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because the inflater is not asked to attach. addView
    // then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // If imageViewProfile is missing, id is R.id.imageViewProfile at the break and
    // textViewChildName is never looked up.
    missingId: {
      id = R.id.imageViewProfile;
      TouchImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.textViewChildName;
      TextView textViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChildName == null) {
        break missingId;
      }

      return new DialogViewImageBinding((ConstraintLayout) rootView, imageViewProfile,
          textViewChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
