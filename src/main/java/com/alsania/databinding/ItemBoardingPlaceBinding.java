/*
 * Binds the item_boarding_place layout, a LinearLayout root with one textViewFieldItem child.
 * inflate creates the tree, attaches it to the parent only when requested, and relies on bind to
 * find the child. bind then returns a binding or throws a NullPointerException naming the missing
 * ID.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemBoardingPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewFieldItem;

  private ItemBoardingPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewFieldItem) {
    this.rootView = rootView;
    this.textViewFieldItem = textViewFieldItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below, never by the inflater; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_boarding_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardingPlaceBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Reaching the code after this block means textViewFieldItem was not found, since it is the
    // only ID checked.
    missingId: {
      id = R.id.textViewFieldItem;
      TextView textViewFieldItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewFieldItem == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new ItemBoardingPlaceBinding((LinearLayout) rootView, textViewFieldItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
