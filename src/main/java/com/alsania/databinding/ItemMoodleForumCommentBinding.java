/*
 * Wraps the item_moodle_forum_comment layout, a CardView whose nine required children include a
 * RecyclerView for replies, so callers use typed fields instead of repeated lookups. The inflate
 * overloads create the tree from the layout and hand its root to bind; bind can also wrap a root
 * inflated elsewhere. Lookups run in a fixed order, and a binding is returned only when every view
 * is found. Otherwise a NullPointerException names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMoodleForumCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewReply;

  @NonNull
  public final CircleImageView imageViewUserIcon;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final RecyclerView recyclerViewReply;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewCreated;

  @NonNull
  public final TextView textViewUsername;

  /**
   * Takes the views in the order bind found them; because it is private, instances exist only
   * through bind.
   */
  private ItemMoodleForumCommentBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewReply, @NonNull CircleImageView imageViewUserIcon,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull RecyclerView recyclerViewReply, @NonNull TextView textViewComment,
      @NonNull TextView textViewCreated, @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewReply = imageViewReply;
    this.imageViewUserIcon = imageViewUserIcon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.recyclerViewReply = recyclerViewReply;
    this.textViewComment = textViewComment;
    this.textViewCreated = textViewCreated;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodleForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodleForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: with true, the inflater would return the parent and bind would
    // search the wrong view. The manual addView below gives the same attachment.
    View root = inflater.inflate(R.layout.item_moodle_forum_comment, parent, false);
    // parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodleForumCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Nine checks follow, and the first failing one decides the reported id: for example,
      // imageViewReply is reported over textViewUsername if both are missing.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.recyclerViewReply;
      RecyclerView recyclerViewReply = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReply == null) {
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

      // The CardView cast holds only if the layout's root element is a CardView; otherwise it
      // throws ClassCastException.
      return new ItemMoodleForumCommentBinding((CardView) rootView, imageView, imageViewReply,
          imageViewUserIcon, layout1, layout2, recyclerViewReply, textViewComment, textViewCreated,
          textViewUsername);
    }
    // Resolves the remembered id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
