/*
 * Binds the fragment_notification layout, a LinearLayout root with a RecyclerView and an AppCompat
 * Toolbar beneath it. Both inflate overloads pass the inflated root to bind, which exposes that
 * root as lytMain and looks up the other two children by id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbarMessages;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytMain, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbarMessages) {
    this.rootView = rootView;
    this.lytMain = lytMain;
    this.recyclerView = recyclerView;
    this.toolbarMessages = toolbarMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller is responsible for attaching the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // lytMain is the root itself, not a child, so lytMain and getRoot() return the same
      // LinearLayout and no lookup can fail for it; the cast throws ClassCastException if the root
      // is another type.
      LinearLayout lytMain = (LinearLayout) rootView;
      // Only recycler_view and toolbar_messages can be reported as missing.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_messages;
      Toolbar toolbarMessages = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMessages == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as lytMain.
      return new FragmentNotificationBinding((LinearLayout) rootView, lytMain, recyclerView,
          toolbarMessages);
    }
    // id holds recycler_view or toolbar_messages, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
