/*
 * Gives typed access to the five child views of the item_field_text_view layout, whose root is a
 * RelativeLayout: a checkbox, three text views and a nested LinearLayout. inflate creates the view
 * tree and delegates to bind. bind is the one place that resolves children and calls the
 * constructor, so every binding it returns has all five fields set. A layout edit that removes or
 * retypes one of these IDs makes bind fail at runtime instead of leaving a field null.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemFieldTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxSelectField;

  /**
   * Typed as TextView, not EditText, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView editTextFieldValue;

  @NonNull
  public final LinearLayout layoutItemView;

  @NonNull
  public final TextView textViewFieldName;

  @NonNull
  public final TextView textViewReason;

  private ItemFieldTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxSelectField, @NonNull TextView editTextFieldValue,
      @NonNull LinearLayout layoutItemView, @NonNull TextView textViewFieldName,
      @NonNull TextView textViewReason) {
    this.rootView = rootView;
    this.checkboxSelectField = checkboxSelectField;
    this.editTextFieldValue = editTextFieldValue;
    this.layoutItemView = layoutItemView;
    this.textViewFieldName = textViewFieldName;
    this.textViewReason = textViewReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_field_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is reassigned before each one so that a break leaves it
    // holding the first missing ID. For example, if layoutItemView is absent, the block stops
    // there and textViewFieldName is never searched.
    missingId: {
      id = R.id.checkboxSelectField;
      CheckBox checkboxSelectField = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectField == null) {
        break missingId;
      }

      id = R.id.editTextFieldValue;
      TextView editTextFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextFieldValue == null) {
        break missingId;
      }

      id = R.id.layoutItemView;
      LinearLayout layoutItemView = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemView == null) {
        break missingId;
      }

      id = R.id.textViewFieldName;
      TextView textViewFieldName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFieldName == null) {
        break missingId;
      }

      id = R.id.textViewReason;
      TextView textViewReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewReason == null) {
        break missingId;
      }

      return new ItemFieldTextViewBinding((RelativeLayout) rootView, checkboxSelectField,
          editTextFieldValue, layoutItemView, textViewFieldName, textViewReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
