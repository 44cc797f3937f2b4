/*
 * Binds the item_group_lessonplan layout, a CardView root holding an ImageView, a TextView and a
 * CheckedTextView. inflate builds the view tree and hands it to bind. bind fetches the three
 * children by ID in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. Otherwise it wraps all three views in a new binding.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemGroupLessonplanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView subjectInitials;

  /**
   * Typed as CheckedTextView, so callers can read and set its checked state directly without a
   * cast.
   */
  @NonNull
  public final CheckedTextView subjectName;

  private ItemGroupLessonplanBinding(@NonNull CardView rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView subjectInitials, @NonNull CheckedTextView subjectName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.subjectInitials = subjectInitials;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupLessonplanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupLessonplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view joins the parent only through the
    // addView call below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_group_lessonplan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupLessonplanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Field names are camel-case forms of the snake-case IDs, such as arrowIcon for arrow_icon,
      // so searches in the layout file must use the ID form.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.subject_initials;
      TextView subjectInitials = ViewBindings.findChildViewById(rootView, id);
      if (subjectInitials == null) {
        break missingId;
      }

      id = R.id.subject_name;
      CheckedTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      // Requires a CardView root; any other root type makes this cast throw ClassCastException.
      return new ItemGroupLessonplanBinding((CardView) rootView, arrowIcon, subjectInitials,
          subjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
