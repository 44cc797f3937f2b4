/*
 * Binds the item_moodle_forum layout, a CardView with an icon, three LinearLayout containers and
 * three text views, to one object of typed fields. inflate creates the views and forwards the root
 * to bind. bind resolves the seven ids in order and throws when any is missing, so a returned
 * binding never holds a null view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemMoodleForumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewForumIcon;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView textViewCreated;

  @NonNull
  public final TextView textViewForumDesc;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ItemMoodleForumBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewForumIcon, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull TextView textViewCreated, @NonNull TextView textViewForumDesc,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewForumIcon = imageViewForumIcon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.textViewCreated = textViewCreated;
    this.textViewForumDesc = textViewForumDesc;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodleForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodleForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the return value; the parent, if any, only provides layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.item_moodle_forum, parent, false);
    // Calling with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodleForumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // For example, if layout2 is absent the block is left while id equals R.id.layout2, and
      // layout3 and the text views are never looked up.
      id = R.id.imageViewForumIcon;
      ImageView imageViewForumIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewForumIcon == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.textViewCreated;
      TextView textViewCreated = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreated == null) {
        break missingId;
      }

      id = R.id.textViewForumDesc;
      TextView textViewForumDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewForumDesc == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException instead of the
      // NullPointerException below.
      return new ItemMoodleForumBinding((CardView) rootView, imageViewForumIcon, layout1, layout2,
          layout3, textViewCreated, textViewForumDesc, textViewTitle);
    }
    // Turns the last assigned id into its resource name, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
