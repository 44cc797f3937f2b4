/*
 * Maps the alert_boarding_dialog layout, rooted in a CardView, onto nine typed child fields: two
 * buttons, a radio group with two radio buttons, and four text views. Instances come only from
 * bind, called directly or through inflate. bind requires all nine children and otherwise throws
 * with the name of the first missing id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class AlertBoardingDialogBinding implements ViewBinding {
  /**
   * Root given to bind, cast to CardView; any other root type fails that cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnDone;

  /**
   * The group and its two radio buttons are looked up separately by id; bind does not check that
   * the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupDirection;

  @NonNull
  public final RadioButton radioOneWay;

  @NonNull
  public final RadioButton radioTwoWay;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textViewATitle;

  @NonNull
  public final TextView tvBoardingPlace;

  @NonNull
  public final TextView txtBusnumber;

  /**
   * Called only from bind once every view is found. Four parameters are TextViews and two are
   * RadioButtons, so the argument order must match the fields.
   */
  private AlertBoardingDialogBinding(@NonNull CardView rootView, @NonNull Button btnCancle,
      @NonNull Button btnDone, @NonNull RadioGroup radioGroupDirection,
      @NonNull RadioButton radioOneWay, @NonNull RadioButton radioTwoWay, @NonNull TextView textError,
      @NonNull TextView textViewATitle, @NonNull TextView tvBoardingPlace,
      @NonNull TextView txtBusnumber) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnDone = btnDone;
    this.radioGroupDirection = radioGroupDirection;
    this.radioOneWay = radioOneWay;
    this.radioTwoWay = radioTwoWay;
    this.textError = textError;
    this.textViewATitle = textViewATitle;
    this.tvBoardingPlace = tvBoardingPlace;
    this.txtBusnumber = txtBusnumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBoardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBoardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the CardView root comes back; a non-null parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.alert_boarding_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBoardingDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    // A successful run returns from inside the block after all nine lookups; a break means the
    // view for the current id was not found.
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
        break missingId;
      }

      id = R.id.tv_boardingPlace;
      TextView tvBoardingPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardingPlace == null) {
        break missingId;
      }

      id = R.id.txt_busnumber;
      TextView txtBusnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBusnumber == null) {
        break missingId;
      }

      // Requires the root to be a CardView.
      return new AlertBoardingDialogBinding((CardView) rootView, btnCancle, btnDone,
          radioGroupDirection, radioOneWay, radioTwoWay, textError, textViewATitle, tvBoardingPlace,
          txtBusnumber);
    }
    // Example: if btn_cancle and btn_done exist but radioGroupDirection does not, id holds
    // R.id.radioGroupDirection, its name goes into the message, and the last six lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
