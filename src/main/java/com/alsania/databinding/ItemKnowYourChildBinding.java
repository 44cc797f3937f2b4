/*
 * Binds the item_know_your_child layout, whose root is itself a TextView, so there are no children
 * to look up. bind casts the given view once and stores the same object both as the root and as
 * textViewKnowYourChild.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsania.R;

public final class ItemKnowYourChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewKnowYourChild;

  private ItemKnowYourChildBinding(@NonNull TextView rootView,
      @NonNull TextView textViewKnowYourChild) {
    this.rootView = rootView;
    this.textViewKnowYourChild = textViewKnowYourChild;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowYourChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowYourChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_know_your_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowYourChildBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the per-child lookups in the other bindings, so
    // a null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. Both fields then point to one
    // view, so any change made through either one also shows through getRoot.
    TextView textViewKnowYourChild = (TextView) rootView;

    return new ItemKnowYourChildBinding((TextView) rootView, textViewKnowYourChild);
  }
}
