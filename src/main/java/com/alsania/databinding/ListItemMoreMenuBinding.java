/*
 * Binds one row of a menu list, a RelativeLayout holding an icon ImageView and a title TextView.
 * The inflate overloads load the layout and pass its root to bind. bind finds imgMoreIcon and then
 * lblMoreTitle, and wraps them with the root cast to RelativeLayout.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ListItemMoreMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMoreIcon;

  @NonNull
  public final TextView lblMoreTitle;

  /**
   * Private, so every instance comes from bind, and by then both view fields are non-null.
   */
  private ListItemMoreMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMoreIcon,
      @NonNull TextView lblMoreTitle) {
    this.rootView = rootView;
    this.imgMoreIcon = imgMoreIcon;
    this.lblMoreTitle = lblMoreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the row's own root, which bind casts;
    // attachToParent true then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in order, so when both views are missing the error names imgMoreIcon.
      id = R.id.imgMoreIcon;
      ImageView imgMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreIcon == null) {
        break missingId;
      }

      id = R.id.lblMoreTitle;
      TextView lblMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblMoreTitle == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException here instead of
      // the missing-view error.
      return new ListItemMoreMenuBinding((RelativeLayout) rootView, imgMoreIcon, lblMoreTitle);
    }
    // id holds whichever lookup failed; if imgMoreIcon exists but lblMoreTitle does not, the
    // message names R.id.lblMoreTitle, as package:id/lblMoreTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
