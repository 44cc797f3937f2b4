/*
 * Holds typed references to the views of the add-discussion dialog layout, so callers reach its
 * button, two text fields, two labels and toolbar without their own id lookups. Callers either
 * call inflate, which builds R.layout.dialog_moodle_add_discussion and passes its root to bind, or
 * call bind on a view tree they already have. bind looks up each required id in a fixed order and
 * throws at the first one it cannot find, so a returned binding always has every field set.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class DialogMoodleAddDiscussionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to CardView, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonAddDiscussion;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Toolbar toolbarAddDiscussion;

  private DialogMoodleAddDiscussionBinding(@NonNull CardView rootView,
      @NonNull Button buttonAddDiscussion, @NonNull EditText editTextDescription,
      @NonNull EditText editTextTitle, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull Toolbar toolbarAddDiscussion) {
    this.rootView = rootView;
    this.buttonAddDiscussion = buttonAddDiscussion;
    this.editTextDescription = editTextDescription;
    this.editTextTitle = editTextTitle;
    this.textView = textView;
    this.textView1 = textView1;
    this.toolbarAddDiscussion = toolbarAddDiscussion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoodleAddDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoodleAddDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root rather than the parent, and
    // bind needs the root; the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_moodle_add_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoodleAddDiscussionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each step sets id before its lookup, so at a break id names exactly the missing view; e.g.
    // with the button and description found but editTextTitle absent, the block exits holding
    // R.id.editTextTitle.
    missingId: {
      id = R.id.buttonAddDiscussion;
      Button buttonAddDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDiscussion == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbarAddDiscussion;
      Toolbar toolbarAddDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddDiscussion == null) {
        break missingId;
      }

      return new DialogMoodleAddDiscussionBinding((CardView) rootView, buttonAddDiscussion,
          editTextDescription, editTextTitle, textView, textView1, toolbarAddDiscussion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
