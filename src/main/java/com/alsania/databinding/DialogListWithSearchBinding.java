/*
 * Binds dialog_list_with_search, a ConstraintLayout root holding a search field with search and
 * close icons, three RelativeLayout containers, a RecyclerView and two text views. Nine children
 * are resolved by bind in a fixed order, whether the root came from inflate or from the caller.
 * The first absent id stops the process with a NullPointerException naming it. The finished object
 * then gives direct, non-null access to each child without further lookups.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class DialogListWithSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

  /**
   * layoutTitle and layoutTitleRoot are separate RelativeLayouts with distinct ids. Each is found
   * on its own, and they cannot stand in for each other.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTitleRoot;

  /**
   * recyclerviewData is only found here. Its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerviewData;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView textViewTitle;

  private DialogListWithSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewSearch, @NonNull RelativeLayout layoutSearch,
      @NonNull RelativeLayout layoutTitle, @NonNull RelativeLayout layoutTitleRoot,
      @NonNull RecyclerView recyclerviewData, @NonNull TextView textViewNoData,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewClose = imageViewClose;
    this.imageViewSearch = imageViewSearch;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.layoutTitleRoot = layoutTitleRoot;
    this.recyclerviewData = recyclerviewData;
    this.textViewNoData = textViewNoData;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters, while attachment stays under this
    // method's control.
    View root = inflater.inflate(R.layout.dialog_list_with_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because there is nothing to add the
      // root to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListWithSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Nine lookups run in field order, from editTextSearch to textViewTitle. With layoutSearch
      // missing, for example, three lookups succeed and the fourth breaks, leaving id at
      // R.id.layoutSearch.
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleRoot;
      RelativeLayout layoutTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRoot == null) {
        break missingId;
      }

      id = R.id.recyclerviewData;
      // The lookup's result is cast to RecyclerView on assignment, so a view of another type under
      // this id throws ClassCastException instead of the missing-view error.
      RecyclerView recyclerviewData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewData == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The nine arguments follow constructor order. The three RelativeLayouts and two TextViews
      // share types, so a swap would compile silently.
      return new DialogListWithSearchBinding((ConstraintLayout) rootView, editTextSearch,
          imageViewClose, imageViewSearch, layoutSearch, layoutTitle, layoutTitleRoot,
          recyclerviewData, textViewNoData, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
