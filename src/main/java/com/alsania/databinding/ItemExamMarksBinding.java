/*
 * Binds the item_exam_marks layout, a CardView root with two ImageViews and a CheckedTextView.
 * inflate creates the tree, optionally adds it to a parent, and passes it on to bind. bind checks
 * the three child IDs in order and returns a binding holding them with the root. If a child is
 * missing, it throws a NullPointerException naming the first ID not found.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemExamMarksBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView itemArrow;

  /**
   * A CheckedTextView rather than a plain TextView, so the view under R.id.textView1 must be of
   * that class or the cast in bind fails.
   */
  @NonNull
  public final CheckedTextView textView1;

  private ItemExamMarksBinding(@NonNull CardView rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView itemArrow, @NonNull CheckedTextView textView1) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.itemArrow = itemArrow;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamMarksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided only by attachToParent through addView below, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.item_exam_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamMarksBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // imgDownload, item_arrow and textView1 are checked in that order, and the first one absent is
    // the one reported. Example: if imgDownload is present and item_arrow missing, textView1 is
    // never searched.
    missingId: {
      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.textView1;
      CheckedTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a CardView.
      return new ItemExamMarksBinding((CardView) rootView, imgDownload, itemArrow, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
