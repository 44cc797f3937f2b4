/*
 * Binds the gallery-list layout, rooted in a RelativeLayout, to its RecyclerView and one TextView.
 * Both inflate overloads lead into bind, which finds the two ids in order: gallery_list first,
 * then textViewNoGallery. If either is absent, bind throws a NullPointerException carrying the
 * resource name of the first one not found.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentGalleryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final TextView textViewNoGallery;

  private FragmentGalleryListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView galleryList, @NonNull TextView textViewNoGallery) {
    this.rootView = rootView;
    this.galleryList = galleryList;
    this.textViewNoGallery = textViewNoGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned View is the RelativeLayout root. A
    // non-null parent only supplies its layout params, and a caller asking to attach must pass
    // one.
    View root = inflater.inflate(R.layout.fragment_gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id set to the lookup that failed. If both views were
    // missing, only gallery_list would be named.
    missingId: {
      id = R.id.gallery_list;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.textViewNoGallery;
      TextView textViewNoGallery = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoGallery == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The RelativeLayout cast is the only type
      // check on the root itself.
      return new FragmentGalleryListBinding((RelativeLayout) rootView, galleryList,
          textViewNoGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
