/*
 * Binds the social media layout, whose root is a RelativeLayout, to one object exposing an image,
 * a RecyclerView and a Toolbar. The inflate overloads build the layout and pass its root to bind,
 * which finds the three views in order and throws on the first missing one.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentSocialMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the appcompat Toolbar, so a layout using the platform Toolbar at this id would fail
   * bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarMessages;

  private FragmentSocialMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgNoData, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbarMessages) {
    this.rootView = rootView;
    this.ImgNoData = ImgNoData;
    this.recyclerView = recyclerView;
    this.toolbarMessages = toolbarMessages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social_media, parent, false);
    // Attachment happens only here, since the inflater is always called with false; a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ImgNoData;
      ImageView ImgNoData = ViewBindings.findChildViewById(rootView, id);
      if (ImgNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_messages;
      Toolbar toolbarMessages = ViewBindings.findChildViewById(rootView, id);
      // Example: if the first two views exist but toolbar_messages does not, id holds
      // R.id.toolbar_messages when the break runs.
      if (toolbarMessages == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only when all three views were found.
      return new FragmentSocialMediaBinding((RelativeLayout) rootView, ImgNoData, recyclerView,
          toolbarMessages);
    }
    // The exception names the first missing view by resource name, e.g.
    // "com.alsania:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
