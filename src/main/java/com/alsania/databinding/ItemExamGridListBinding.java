/*
 * Binds the item_exam_grid_list layout, a CardView root with a download RelativeLayout and two
 * TextViews. inflate builds the tree, adds it to a parent only if asked, and always returns
 * through bind. bind resolves the three child IDs in a fixed order. It creates the binding only
 * when all three are found, and otherwise throws with the first missing ID's name.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemExamGridListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout layoutDownload;

  @NonNull
  public final TextView tvCertificateName;

  @NonNull
  public final TextView tvDownload;

  /**
   * Private, so bind is the only route to a binding, and every field is non-null once set.
   */
  private ItemExamGridListBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout layoutDownload, @NonNull TextView tvCertificateName,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.layoutDownload = layoutDownload;
    this.tvCertificateName = tvCertificateName;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamGridListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_exam_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamGridListBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // id is updated before each search, so after a break it identifies the failing view. Example:
    // with layout_download present but tv_certificateName absent, the message names
    // tv_certificateName, and tv_download is not searched.
    missingId: {
      id = R.id.layout_download;
      RelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.tv_certificateName;
      TextView tvCertificateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateName == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed; a non-CardView root throws ClassCastException
      // here.
      return new ItemExamGridListBinding((CardView) rootView, layoutDownload, tvCertificateName,
          tvDownload);
    }
    // getResourceName converts the stored ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
