/*
 * Wraps the activity_view_file layout so callers reach its refresh container, toolbar and web view
 * as typed fields. Either inflate overload produces a view tree and ends in bind. bind checks the
 * three required children in a fixed order and only then calls the private constructor. A missing
 * child stops construction with a NullPointerException that carries the view's resource name, and
 * layoutMenuRoot is the same root object that getRoot returns.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.alsania.apputil.WebView;

/**
 * Holds the views of the activity_view_file layout; webViewFile is the app's own
 * com.alsania.apputil.WebView, not the platform class.
 */
public final class ActivityViewFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMenuRoot;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutViewFile;

  @NonNull
  public final Toolbar toolbarViewFile;

  @NonNull
  public final WebView webViewFile;

  private ActivityViewFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMenuRoot,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutViewFile, @NonNull Toolbar toolbarViewFile,
      @NonNull WebView webViewFile) {
    this.rootView = rootView;
    this.layoutMenuRoot = layoutMenuRoot;
    this.swipeRefreshLayoutViewFile = swipeRefreshLayoutViewFile;
    this.toolbarViewFile = toolbarViewFile;
    this.webViewFile = webViewFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the tree is added with parent.addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static ActivityViewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind runs on the layout's own root; with true the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_view_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout layoutMenuRoot = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshLayoutViewFile;
      SwipeRefreshLayout swipeRefreshLayoutViewFile = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutViewFile == null) {
        break missingId;
      }

      id = R.id.toolbarViewFile;
      Toolbar toolbarViewFile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewFile == null) {
        break missingId;
      }

      id = R.id.webViewFile;
      // findChildViewById is generic, so the cast to the app's WebView happens at this assignment;
      // a view with this id of another class throws ClassCastException rather than reaching the
      // null check.
      WebView webViewFile = ViewBindings.findChildViewById(rootView, id);
      if (webViewFile == null) {
        break missingId;
      }

      return new ActivityViewFileBinding((ConstraintLayout) rootView, layoutMenuRoot,
          swipeRefreshLayoutViewFile, toolbarViewFile, webViewFile);
    }
    // Reached only through a break, so id still holds the one id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
