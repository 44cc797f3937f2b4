/*
 * Binds the fragment_school_you_tube layout, a RelativeLayout root with one WebView. inflate
 * creates the tree and calls bind, which requires the WebView's id and throws if it is absent.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentSchoolYouTubeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webViews;

  private FragmentSchoolYouTubeBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webViews) {
    this.rootView = rootView;
    this.webViews = webViews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolYouTubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolYouTubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attachToParent is handled by addView below.
    View root = inflater.inflate(R.layout.fragment_school_you_tube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolYouTubeBinding bind(@NonNull View rootView) {
    int id;
    // With a single view the labeled block has one exit: a null WebView breaks out with id still
    // R.id.webViews, the only id that can reach the message below.
    missingId: {
      id = R.id.webViews;
      WebView webViews = ViewBindings.findChildViewById(rootView, id);
      if (webViews == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentSchoolYouTubeBinding((RelativeLayout) rootView, webViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
