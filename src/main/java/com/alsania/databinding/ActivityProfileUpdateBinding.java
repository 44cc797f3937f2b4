/*
 * Binds the activity_profile_update layout, a RelativeLayout root holding a submit Button, two
 * ImageViews, three inner layouts, a RecyclerView, a SwipeRefreshLayout, four TextViews and a
 * Toolbar, to final typed fields. inflate reads the layout and hands its root to bind. bind fills
 * thirteen fields by ID lookup and takes the fourteenth, mainLayout, from the root itself, so
 * mainLayout and the private root are the same object. A binding is only ever built once every
 * lookup has succeeded.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityProfileUpdateBinding implements ViewBinding {
  /**
   * Same object as mainLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imageViewChild;

  @NonNull
  public final ImageView imageViewEditPhoto;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final ConstraintLayout layoutUserImage;

  /**
   * Not looked up by ID: it is the layout root itself, so it always equals what getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewProfileUpdate;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshProfileUpdate;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewNoFields;

  @NonNull
  public final TextView textViewStudentName;

  @NonNull
  public final TextView textviewHints;

  @NonNull
  public final Toolbar toolbarProfileUpdate;

  /**
   * Only bind reaches this private constructor, and only after every lookup returned non-null, so
   * none of the fields it sets is null.
   */
  private ActivityProfileUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView imageViewChild, @NonNull ImageView imageViewEditPhoto,
      @NonNull RelativeLayout layoutButton, @NonNull RelativeLayout layoutImage,
      @NonNull ConstraintLayout layoutUserImage, @NonNull RelativeLayout mainLayout,
      @NonNull RecyclerView recyclerViewProfileUpdate,
      @NonNull SwipeRefreshLayout swipeRefreshProfileUpdate, @NonNull TextView textView1,
      @NonNull TextView textViewNoFields, @NonNull TextView textViewStudentName,
      @NonNull TextView textviewHints, @NonNull Toolbar toolbarProfileUpdate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imageViewChild = imageViewChild;
    this.imageViewEditPhoto = imageViewEditPhoto;
    this.layoutButton = layoutButton;
    this.layoutImage = layoutImage;
    this.layoutUserImage = layoutUserImage;
    this.mainLayout = mainLayout;
    this.recyclerViewProfileUpdate = recyclerViewProfileUpdate;
    this.swipeRefreshProfileUpdate = swipeRefreshProfileUpdate;
    this.textView1 = textView1;
    this.textViewNoFields = textViewNoFields;
    this.textViewStudentName = textViewStudentName;
    this.textviewHints = textviewHints;
    this.toolbarProfileUpdate = toolbarProfileUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then addView is used, so both cases share one path
    // into bind. Passing parent still lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.activity_profile_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    int id;
    // Every break leaves this block with id set to the lookup that failed, so the code after the
    // block runs only on failure. The normal path returns from inside.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imageViewChild;
      ImageView imageViewChild = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChild == null) {
        break missingId;
      }

      id = R.id.imageViewEditPhoto;
      ImageView imageViewEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditPhoto == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutUserImage;
      ConstraintLayout layoutUserImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserImage == null) {
        break missingId;
      }

      // The root view doubles as mainLayout, so no ID is set or checked here and this step cannot
      // trigger the missing-view exception. A root that is not a RelativeLayout throws
      // ClassCastException here instead.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.recyclerViewProfileUpdate;
      RecyclerView recyclerViewProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProfileUpdate == null) {
        break missingId;
      }

      id = R.id.swipeRefreshProfileUpdate;
      SwipeRefreshLayout swipeRefreshProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshProfileUpdate == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewNoFields;
      TextView textViewNoFields = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoFields == null) {
        break missingId;
      }

      id = R.id.textViewStudentName;
      TextView textViewStudentName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudentName == null) {
        break missingId;
      }

      // The layout ID textview_Hints maps to the field textviewHints; field names here do not
      // match IDs letter for letter, so search by the R.id name when tracing a view.
      id = R.id.textview_Hints;
      TextView textviewHints = ViewBindings.findChildViewById(rootView, id);
      if (textviewHints == null) {
        break missingId;
      }

      id = R.id.toolbarProfileUpdate;
      Toolbar toolbarProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileUpdate == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object already stored as
      // mainLayout.
      return new ActivityProfileUpdateBinding((RelativeLayout) rootView, btnSubmit, imageViewChild,
          imageViewEditPhoto, layoutButton, layoutImage, layoutUserImage, mainLayout,
          recyclerViewProfileUpdate, swipeRefreshProfileUpdate, textView1, textViewNoFields,
          textViewStudentName, textviewHints, toolbarProfileUpdate);
    }
    // For example, if btn_submit and both ImageViews resolve but layoutButton does not, id holds
    // R.id.layoutButton. The message then ends with its resource name, and none of the later views
    // is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
