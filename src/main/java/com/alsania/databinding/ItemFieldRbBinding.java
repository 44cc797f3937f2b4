/*
 * Wraps the item_field_rb layout, a LinearLayout root holding one text view, and gives typed
 * access to both. The inflate methods inflate the layout and pass the result to bind. bind finds
 * textViewFieldItem and builds the binding, or throws a NullPointerException naming the ID if that
 * view is absent.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemFieldRbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewFieldItem;

  private ItemFieldRbBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewFieldItem) {
    this.rootView = rootView;
    this.textViewFieldItem = textViewFieldItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldRbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldRbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_field_rb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldRbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textViewFieldItem;
      TextView textViewFieldItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewFieldItem == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemFieldRbBinding((LinearLayout) rootView, textViewFieldItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
