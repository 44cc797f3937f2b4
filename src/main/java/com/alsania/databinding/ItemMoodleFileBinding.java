/*
 * Gives typed access to the seven required child views of the item_moodle_file layout, whose root
 * is a CardView. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * every child by id and stops at the first absent one, so only a complete set yields an instance.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemMoodleFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewDownload;

  @NonNull
  public final ImageView imageViewFile;

  @NonNull
  public final ImageView imageViewViewFile;

  @NonNull
  public final RelativeLayout layoutProgressBar;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  private ItemMoodleFileBinding(@NonNull CardView rootView, @NonNull ImageView imageViewDownload,
      @NonNull ImageView imageViewFile, @NonNull ImageView imageViewViewFile,
      @NonNull RelativeLayout layoutProgressBar, @NonNull ProgressBar progressBarDownload,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize) {
    this.rootView = rootView;
    this.imageViewDownload = imageViewDownload;
    this.imageViewFile = imageViewFile;
    this.imageViewViewFile = imageViewViewFile;
    this.layoutProgressBar = layoutProgressBar;
    this.progressBarDownload = progressBarDownload;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodleFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that this returns the inflated root, not the parent; a
    // non-null parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.item_moodle_file, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodleFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup overwrites id before searching, so breaking out of this block carries the id of
    // the missing view, and no view after it is looked up.
    missingId: {
      id = R.id.imageViewDownload;
      ImageView imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.imageViewFile;
      ImageView imageViewFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFile == null) {
        break missingId;
      }

      id = R.id.imageViewViewFile;
      ImageView imageViewViewFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewFile == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      RelativeLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      // All seven views were found; rootView must be a CardView or the cast fails with
      // ClassCastException.
      return new ItemMoodleFileBinding((CardView) rootView, imageViewDownload, imageViewFile,
          imageViewViewFile, layoutProgressBar, progressBarDownload, textViewFileName,
          textViewFileSize);
    }
    // Builds a message such as "Missing required view with ID: " followed by the package:id/entry
    // name of the failed id, for instance textViewFileSize when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
