/*
 * Holds the three required child views of the item_moodle_module layout, an icon and two text
 * views under a ConstraintLayout root. inflate creates the layout and passes the root to bind.
 * bind finds each view by id and throws for the first missing one, so an instance always has all
 * three.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemMoodleModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewModuleIcon;

  @NonNull
  public final TextView textViewModulePlural;

  @NonNull
  public final TextView textViewModuleTitle;

  private ItemMoodleModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewModuleIcon, @NonNull TextView textViewModulePlural,
      @NonNull TextView textViewModuleTitle) {
    this.rootView = rootView;
    this.imageViewModuleIcon = imageViewModuleIcon;
    this.textViewModulePlural = textViewModulePlural;
    this.textViewModuleTitle = textViewModuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodleModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodleModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is returned; if attachment is asked for, addView
    // follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_moodle_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodleModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The views are checked in the order icon, plural, title: for example, a layout lacking only
      // textViewModuleTitle leaves the block with id set to that view's id.
      id = R.id.imageViewModuleIcon;
      ImageView imageViewModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewModuleIcon == null) {
        break missingId;
      }

      id = R.id.textViewModulePlural;
      TextView textViewModulePlural = ViewBindings.findChildViewById(rootView, id);
      if (textViewModulePlural == null) {
        break missingId;
      }

      id = R.id.textViewModuleTitle;
      TextView textViewModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewModuleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMoodleModuleBinding((ConstraintLayout) rootView, imageViewModuleIcon,
          textViewModulePlural, textViewModuleTitle);
    }
    // Reports the failed id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
