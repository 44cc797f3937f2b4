/*
 * Wraps the views of the item_moodle_discussion layout, a CardView holding nine required child
 * views, in one object with a typed public field for each. Callers either use one of the inflate
 * methods, which builds the layout and hands the new root to bind, or pass an already inflated
 * root straight to bind. bind looks up each child by id in a fixed order. It either returns a
 * binding whose fields are all non-null or throws for the first view it cannot find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMoodleDiscussionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView imageViewAssignmentIcon;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final TextView textViewCreated;

  @NonNull
  public final TextView textViewForumDescription;

  @NonNull
  public final TextView textViewNoOfDiscussion;

  @NonNull
  public final TextView textViewNoOfReplies;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUsername;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * null-checked there.
   */
  private ItemMoodleDiscussionBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull CircleImageView imageViewAssignmentIcon, @NonNull ConstraintLayout layout1,
      @NonNull TextView textViewCreated, @NonNull TextView textViewForumDescription,
      @NonNull TextView textViewNoOfDiscussion, @NonNull TextView textViewNoOfReplies,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewAssignmentIcon = imageViewAssignmentIcon;
    this.layout1 = layout1;
    this.textViewCreated = textViewCreated;
    this.textViewForumDescription = textViewForumDescription;
    this.textViewNoOfDiscussion = textViewNoOfDiscussion;
    this.textViewNoOfReplies = textViewNoOfReplies;
    this.textViewTitle = textViewTitle;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodleDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodleDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // rather than the new root. Attachment is done by hand below, and a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_moodle_discussion, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodleDiscussionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the exception names the
      // first one: for example, imageView is reported before textViewTitle.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewAssignmentIcon;
      CircleImageView imageViewAssignmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAssignmentIcon == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.textViewCreated;
      TextView textViewCreated = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreated == null) {
        break missingId;
      }

      id = R.id.textViewForumDescription;
      TextView textViewForumDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewForumDescription == null) {
        break missingId;
      }

      id = R.id.textViewNoOfDiscussion;
      TextView textViewNoOfDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoOfDiscussion == null) {
        break missingId;
      }

      id = R.id.textViewNoOfReplies;
      TextView textViewNoOfReplies = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoOfReplies == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new ItemMoodleDiscussionBinding((CardView) rootView, imageView,
          imageViewAssignmentIcon, layout1, textViewCreated, textViewForumDescription,
          textViewNoOfDiscussion, textViewNoOfReplies, textViewTitle, textViewUsername);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
