/*
 * Binds the item_session_schedule_parent layout, a ConstraintLayout root with a single header text
 * view. With only one child to resolve, bind checks it directly instead of using a labelled block.
 * It keeps the same rule: no binding is built unless textViewHeader is found.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemSessionScheduleParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewHeader;

  private ItemSessionScheduleParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionScheduleParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, as addView is called on it. Inflating
   * without attaching makes the call return the ConstraintLayout that bind casts.
   */
  @NonNull
  public static ItemSessionScheduleParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session_schedule_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionScheduleParentBinding bind(@NonNull View rootView) {
    // A null result means the header id is absent, so it is turned into its resource name and
    // thrown. Otherwise the root is cast to ConstraintLayout, which fails with ClassCastException
    // for any other root type.
    int id = R.id.textViewHeader;
    TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
    if (textViewHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSessionScheduleParentBinding((ConstraintLayout) rootView, textViewHeader);
  }
}
