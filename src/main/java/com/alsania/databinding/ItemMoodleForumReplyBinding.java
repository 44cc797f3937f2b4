/*
 * Binds the item_moodle_forum_reply layout, whose root is a ConstraintLayout rather than a card,
 * to seven typed child-view fields. inflate builds the tree and forwards its root to bind. bind
 * looks up each child by id in order and either returns a complete binding or throws for the first
 * id it cannot find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMoodleForumReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.imageView but typed TextView, so the view with that id in this layout must be a
   * TextView.
   */
  @NonNull
  public final TextView imageView;

  @NonNull
  public final ImageView imageViewReply;

  @NonNull
  public final CircleImageView imageViewUserIcon;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewCreated;

  @NonNull
  public final TextView textViewUsername;

  /**
   * Reached only from bind, which has already checked each argument for null.
   */
  private ItemMoodleForumReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageView, @NonNull ImageView imageViewReply,
      @NonNull CircleImageView imageViewUserIcon, @NonNull ConstraintLayout layout2,
      @NonNull TextView textViewComment, @NonNull TextView textViewCreated,
      @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewReply = imageViewReply;
    this.imageViewUserIcon = imageViewUserIcon;
    this.layout2 = layout2;
    this.textViewComment = textViewComment;
    this.textViewCreated = textViewCreated;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodleForumReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodleForumReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the root, not the parent; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.item_moodle_forum_reply, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodleForumReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters only for the error: if imageViewReply and layout2 are both absent, id is
      // R.id.imageViewReply when the block is left.
      id = R.id.imageView;
      TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewReply;
      ImageView imageViewReply = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReply == null) {
        break missingId;
      }

      id = R.id.imageViewUserIcon;
      CircleImageView imageViewUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserIcon == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewCreated;
      TextView textViewCreated = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreated == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemMoodleForumReplyBinding((ConstraintLayout) rootView, imageView, imageViewReply,
          imageViewUserIcon, layout2, textViewComment, textViewCreated, textViewUsername);
    }
    // Names the missing view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
