/*
 * Binds the main screen container: a LinearLayout root holding a Toolbar with a title TextView and
 * a FragmentContainerView for content. The inflate overloads load the layout and pass its root to
 * bind. bind finds content_frame, toolbar and toolbar_title by id. It takes mainContent from the
 * root itself, so mainContent and getRoot refer to the same view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class MainContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView contentFrame;

  /**
   * The same object as rootView: bind casts the root into this field instead of looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private MainContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView contentFrame, @NonNull LinearLayout mainContent,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the container's own root; attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_frame;
      // The result is cast to FragmentContainerView, so a view with this id of another class
      // throws ClassCastException here instead of the missing-view error.
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // findChildViewById only searches the root's children, so the root cannot be found by its
      // own id and is cast instead. A root that is not a LinearLayout throws ClassCastException
      // here, and id is not updated for this step.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainContent, and both arguments are the same
      // view.
      return new MainContainerBinding((LinearLayout) rootView, contentFrame, mainContent, toolbar,
          toolbarTitle);
    }
    // If content_frame and toolbar are found but toolbar_title is not, id is R.id.toolbar_title
    // and the message ends with a name of the form package:id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
