/*
 * Wraps the item_social_medias layout, whose root is a CardView, and exposes three of its children
 * as typed fields: an image, a RelativeLayout download container and a name text view. Both
 * inflate overloads create the root view and pass it to bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up the children in a fixed order and builds the object only
 * when all three exist, so each public field is non-null on any instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemSocialMediasBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgSocialMedia;

  @NonNull
  public final RelativeLayout layoutDownload;

  @NonNull
  public final TextView socialMediaName;

  private ItemSocialMediasBinding(@NonNull CardView rootView, @NonNull ImageView imgSocialMedia,
      @NonNull RelativeLayout layoutDownload, @NonNull TextView socialMediaName) {
    this.rootView = rootView;
    this.imgSocialMedia = imgSocialMedia;
    this.layoutDownload = layoutDownload;
    this.socialMediaName = socialMediaName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialMediasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialMediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, while
    // parent still supplies the layout parameters; attaching separately means bind always receives
    // the card itself.
    View root = inflater.inflate(R.layout.item_social_medias, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialMediasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_SocialMedia;
      ImageView imgSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (imgSocialMedia == null) {
        break missingId;
      }

      id = R.id.layout_download;
      RelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.social_media_name;
      TextView socialMediaName = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaName == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws ClassCastException even though
      // every child was found.
      return new ItemSocialMediasBinding((CardView) rootView, imgSocialMedia, layoutDownload,
          socialMediaName);
    }
    // The id of the first failed lookup is still in id here; if only layout_download is absent,
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
