/*
 * Wraps the inflated busroute_dialog layout, a CardView root with an ImageButton, a LinearLayout,
 * two TextViews, a RecyclerView and an EditText as final fields. Both inflate overloads end in
 * bind, which looks up all six children by ID and builds the holder only if every one is found.
 * Otherwise bind throws with the name of the first missing ID, so no partly bound holder is ever
 * returned.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class BusrouteDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot unchanged; it is the view passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton imgClose;

  @NonNull
  public final LinearLayout indexBar;

  @NonNull
  public final TextView letterPopup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView textError;

  /**
   * Only bind calls this, once all six lookups have returned non-null views.
   */
  private BusrouteDialogBinding(@NonNull CardView rootView, @NonNull ImageButton imgClose,
      @NonNull LinearLayout indexBar, @NonNull TextView letterPopup,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchView,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.indexBar = indexBar;
    this.letterPopup = letterPopup;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.textError = textError;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root has no parent to derive layout
   * params from.
   */
  @NonNull
  public static BusrouteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusrouteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; the false flag leaves attaching to the
    // branch below.
    View root = inflater.inflate(R.layout.busroute_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any inflated tree with a CardView root works; a different root type makes the cast at
   * construction throw ClassCastException.
   */
  @NonNull
  public static BusrouteDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run imgClose, indexBar, letterPopup, recyclerView, searchView, textError, and the
    // first null result breaks out with id set to that ID; e.g. with letterPopup missing, the
    // exception names letterPopup even if searchView is also absent.
    missingId: {
      id = R.id.imgClose;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.indexBar;
      LinearLayout indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.letterPopup;
      TextView letterPopup = ViewBindings.findChildViewById(rootView, id);
      if (letterPopup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // A child of the wrong type would already have thrown ClassCastException at its assignment,
      // so every view here has its declared type.
      return new BusrouteDialogBinding((CardView) rootView, imgClose, indexBar, letterPopup,
          recyclerView, searchView, textError);
    }
    // id holds the ID that failed, and getResourceName gives its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
