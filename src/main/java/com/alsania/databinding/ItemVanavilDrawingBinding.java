/*
 * Wraps the item_vanavil_drawing layout, rooted in a CardView, and exposes seven children: three
 * ImageViews, a ConstraintLayout download container, a ProgressBar, a title TextView and a plain
 * View. The two inflate overloads create the card and pass it to bind, which can also wrap a card
 * inflated by other code. bind looks up the children in a fixed order and builds an instance only
 * when all seven are present, so each public field is non-null. The private constructor leaves
 * bind as the single way to obtain a binding.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemVanavilDrawingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewDrawing;

  @NonNull
  public final ImageView imgViewDownload;

  @NonNull
  public final ImageView imgViewDownloadDone;

  @NonNull
  public final ConstraintLayout layoutDownload;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewLine;

  /**
   * Stores the references as given; non-null holds only because bind checks each before calling.
   */
  private ItemVanavilDrawingBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewDrawing, @NonNull ImageView imgViewDownload,
      @NonNull ImageView imgViewDownloadDone, @NonNull ConstraintLayout layoutDownload,
      @NonNull ProgressBar progressBarDownload, @NonNull TextView textViewTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageViewDrawing = imageViewDrawing;
    this.imgViewDownload = imgViewDownload;
    this.imgViewDownloadDone = imgViewDownloadDone;
    this.layoutDownload = layoutDownload;
    this.progressBarDownload = progressBarDownload;
    this.textViewTitle = textViewTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVanavilDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from XML produce no LayoutParams on the
    // returned card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVanavilDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld so the inflater returns the card and not parent; parent still
    // determines the LayoutParams.
    View root = inflater.inflate(R.layout.item_vanavil_drawing, parent, false);
    // Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVanavilDrawingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The search stops at the first absent child; if imgViewDownload is missing, id holds
      // R.id.imgViewDownload and the remaining five are never searched.
      id = R.id.imageViewDrawing;
      ImageView imageViewDrawing = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawing == null) {
        break missingId;
      }

      id = R.id.imgViewDownload;
      ImageView imgViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDownload == null) {
        break missingId;
      }

      id = R.id.imgViewDownloadDone;
      ImageView imgViewDownloadDone = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDownloadDone == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      // layoutDownload must be a ConstraintLayout and progressBarDownload a ProgressBar in the
      // layout; a mismatched widget with these ids throws ClassCastException, not the missing-view
      // error.
      ConstraintLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Declared as a plain View, so any widget with the viewLine id passes this check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The card cast requires the layout's root to be a CardView; a different root type fails
      // here after all seven lookups succeed.
      return new ItemVanavilDrawingBinding((CardView) rootView, imageViewDrawing, imgViewDownload,
          imgViewDownloadDone, layoutDownload, progressBarDownload, textViewTitle, viewLine);
    }
    // getResourceName maps the remembered id to its package:type/entry form; an id it cannot
    // resolve throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
