/*
 * Wraps the inflated boardingplace_dialog layout, a CardView root with thirteen required children
 * exposed as final fields. The children are two Buttons, a LinearLayout, an ImageButton, a
 * RadioGroup with two RadioButtons, a RecyclerView, an EditText and four TextViews. Both inflate
 * overloads lead to bind, which resolves each child by ID in a fixed order and builds the holder
 * only when every lookup succeeds. A missing child stops bind at that point with an exception
 * naming its ID, so a holder never exists with a partly bound tree.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class BoardingplaceDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and always the same CardView that bind received.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageButton imgClose;

  @NonNull
  public final RadioGroup radioGroupDirection;

  @NonNull
  public final RadioButton radioOneWay;

  @NonNull
  public final RadioButton radioTwoWay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView tvBoardingPlace;

  @NonNull
  public final TextView tvBusroute;

  @NonNull
  public final TextView txtBusnumber;

  /**
   * Private, so instances come only from bind, which has checked all thirteen children for null
   * first.
   */
  private BoardingplaceDialogBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull LinearLayout buttons, @NonNull ImageButton imgClose,
      @NonNull RadioGroup radioGroupDirection, @NonNull RadioButton radioOneWay,
      @NonNull RadioButton radioTwoWay, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchView, @NonNull TextView textError, @NonNull TextView tvBoardingPlace,
      @NonNull TextView tvBusroute, @NonNull TextView txtBusnumber) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.buttons = buttons;
    this.imgClose = imgClose;
    this.radioGroupDirection = radioGroupDirection;
    this.radioOneWay = radioOneWay;
    this.radioTwoWay = radioTwoWay;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.textError = textError;
    this.tvBoardingPlace = tvBoardingPlace;
    this.tvBusroute = tvBusroute;
    this.txtBusnumber = txtBusnumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static BoardingplaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingplaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes become layout params, but the inflater is
    // told not to attach; attachment is handled by the following branch.
    View root = inflater.inflate(R.layout.boardingplace_dialog, parent, false);
    // addView is called on parent itself, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated tree: children are searched beneath rootView, and the root must be a
   * CardView or the final cast throws ClassCastException.
   */
  @NonNull
  public static BoardingplaceDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each check breaks out of this labelled block on the first null result, leaving id set to
    // that child's ID; e.g. if btn_cancel and tv_busroute are both absent, btn_cancel is checked
    // first and is the one reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.buttons;
      // If a view with this ID exists but is not a LinearLayout, the assignment throws
      // ClassCastException rather than reaching the null check; the same holds for each typed
      // lookup here.
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.radioGroupDirection;
      RadioGroup radioGroupDirection = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDirection == null) {
        break missingId;
      }

      id = R.id.radioOneWay;
      RadioButton radioOneWay = ViewBindings.findChildViewById(rootView, id);
      if (radioOneWay == null) {
        break missingId;
      }

      id = R.id.radioTwoWay;
      RadioButton radioTwoWay = ViewBindings.findChildViewById(rootView, id);
      if (radioTwoWay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only the view's presence and type are checked here; the RecyclerView is returned without
      // an adapter or layout manager being set.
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

      id = R.id.tv_boardingPlace;
      TextView tvBoardingPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardingPlace == null) {
        break missingId;
      }

      id = R.id.tv_busroute;
      TextView tvBusroute = ViewBindings.findChildViewById(rootView, id);
      if (tvBusroute == null) {
        break missingId;
      }

      id = R.id.txt_busnumber;
      TextView txtBusnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBusnumber == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, in the same order as the
      // constructor's parameters.
      return new BoardingplaceDialogBinding((CardView) rootView, btnCancel, btnDone, buttons,
          imgClose, radioGroupDirection, radioOneWay, radioTwoWay, recyclerView, searchView,
          textError, tvBoardingPlace, tvBusroute, txtBusnumber);
    }
    // getResourceName turns the failing id into its package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
