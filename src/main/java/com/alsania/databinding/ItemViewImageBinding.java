/*
 * Gives typed access to the one child view of the item_view_image layout. inflate builds the tree
 * and passes its root to bind. bind requires a TouchImageView under the id img_android and a
 * RelativeLayout at the root, and otherwise throws.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.alsania.models.TouchImageView;

public final class ItemViewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is non-null because bind builds an instance only after finding it.
   */
  @NonNull
  public final TouchImageView imgAndroid;

  private ItemViewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView imgAndroid) {
    this.rootView = rootView;
    this.imgAndroid = imgAndroid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and a true attachToParent with a null parent throws
    // a NullPointerException there.
    View root = inflater.inflate(R.layout.item_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_android;
      // The search runs beneath rootView, and any other view class under this id throws
      // ClassCastException on assignment.
      TouchImageView imgAndroid = ViewBindings.findChildViewById(rootView, id);
      if (imgAndroid == null) {
        break missingId;
      }

      // Roots other than RelativeLayout fail this cast.
      return new ItemViewImageBinding((RelativeLayout) rootView, imgAndroid);
    }
    // The message shows img_android in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
