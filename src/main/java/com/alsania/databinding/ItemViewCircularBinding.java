/*
 * Gives typed access to the views of the item_view_circular layout. Either inflate overload builds
 * the tree and passes its root to bind. bind finds seven child views by id and calls the private
 * constructor only when all of them are present. A missing view ends in a NullPointerException
 * that names the id, and getRoot later returns the same CardView that bind received.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ItemViewCircularBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, so getRoot returns the top of the tree in which every
   * child field was found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView circular;

  @NonNull
  public final TextView circularDate;

  @NonNull
  public final Button imageViewDownload;

  @NonNull
  public final ImageView imageViewFile;

  @NonNull
  public final Button imageViewViewFile;

  @NonNull
  public final RelativeLayout layoutProgressBar;

  @NonNull
  public final ProgressBar progressBarDownload;

  /**
   * The constructor is private, so every instance comes from bind after all seven lookups
   * succeeded, which is what keeps each public field non-null.
   */
  private ItemViewCircularBinding(@NonNull CardView rootView, @NonNull TextView circular,
      @NonNull TextView circularDate, @NonNull Button imageViewDownload,
      @NonNull ImageView imageViewFile, @NonNull Button imageViewViewFile,
      @NonNull RelativeLayout layoutProgressBar, @NonNull ProgressBar progressBarDownload) {
    this.rootView = rootView;
    this.circular = circular;
    this.circularDate = circularDate;
    this.imageViewDownload = imageViewDownload;
    this.imageViewFile = imageViewFile;
    this.imageViewViewFile = imageViewViewFile;
    this.layoutProgressBar = layoutProgressBar;
    this.progressBarDownload = progressBarDownload;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCircularBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens in the next step, and a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_view_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCircularBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.circular;
      // The lookup searches beneath rootView, and its result is cast to TextView on assignment. A
      // view with this id but another class throws ClassCastException instead of breaking out.
      TextView circular = ViewBindings.findChildViewById(rootView, id);
      if (circular == null) {
        break missingId;
      }

      id = R.id.circularDate;
      TextView circularDate = ViewBindings.findChildViewById(rootView, id);
      if (circularDate == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      Button imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.imageViewFile;
      ImageView imageViewFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFile == null) {
        break missingId;
      }

      id = R.id.imageViewViewFile;
      Button imageViewViewFile = ViewBindings.findChildViewById(rootView, id);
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

      // The layout's root must be a CardView; any other root fails this cast even after every
      // lookup passed.
      return new ItemViewCircularBinding((CardView) rootView, circular, circularDate,
          imageViewDownload, imageViewFile, imageViewViewFile, layoutProgressBar,
          progressBarDownload);
    }
    // This is reached only through a break, and id holds the first missing id in lookup order. If
    // circularDate and progressBarDownload are both absent, the message names circularDate in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
