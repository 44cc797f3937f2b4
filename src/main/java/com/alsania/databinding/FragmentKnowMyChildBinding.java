/*
 * Inflates or wraps the fragment_know_my_child layout, rooted in a FrameLayout, and exposes its
 * ListView and TextView as non-null fields. Both inflate overloads end in bind, which finds both
 * ids or throws naming the first one absent.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentKnowMyChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView textViewNoData;

  /**
   * Only bind calls this, after both lookups succeeded, so neither field is ever null.
   */
  private FragmentKnowMyChildBinding(@NonNull FrameLayout rootView, @NonNull ListView listview,
      @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.listview = listview;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root element's layout_ attributes are ignored.
   */
  @NonNull
  public static FragmentKnowMyChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, as it receives addView.
   */
  @NonNull
  public static FragmentKnowMyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_know_my_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout with both ids below it.
   */
  @NonNull
  public static FragmentKnowMyChildBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // If listview is missing, the error names it even when textViewNoData is also missing,
      // because lookups stop at the first miss.
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentKnowMyChildBinding((FrameLayout) rootView, listview, textViewNoData);
    }
    // Only reached after a break; id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
