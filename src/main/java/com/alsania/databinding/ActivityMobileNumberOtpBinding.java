/*
 * Gives typed, final access to the views of the activity_mobile_number_otp layout: two buttons,
 * two text fields, an image and a LinearLayout. Callers either inflate the layout through an
 * inflate overload, which hands the new root to bind, or pass an already inflated root to bind
 * themselves. Bind is the only way to get an instance. It throws a NullPointerException naming the
 * first required child it cannot find, so a returned binding has every field set.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityMobileNumberOtpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. Bind casts it to ConstraintLayout, so a
   * layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGoBack;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final EditText editTextSchoolCode;

  @NonNull
  public final ImageView imageViewSplashIcon;

  @NonNull
  public final LinearLayout logo;

  /**
   * Private, so instances come only from bind after each child has been found.
   */
  private ActivityMobileNumberOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnGoBack,
      @NonNull EditText editTextMobileNumber, @NonNull EditText editTextSchoolCode,
      @NonNull ImageView imageViewSplashIcon, @NonNull LinearLayout logo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGoBack = btnGoBack;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTextSchoolCode = editTextSchoolCode;
    this.imageViewSplashIcon = imageViewSplashIcon;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileNumberOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileNumberOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the parent here only supplies layout params for
    // the root. When attachToParent is true the parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_mobile_number_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileNumberOtpBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id set to the first missing
    // view. For example, if btnContinue is found but btnGoBack is not, the message names btnGoBack
    // and the remaining views are never searched.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.editTextSchoolCode;
      EditText editTextSchoolCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextSchoolCode == null) {
        break missingId;
      }

      id = R.id.imageViewSplashIcon;
      ImageView imageViewSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSplashIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      LinearLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new ActivityMobileNumberOtpBinding((ConstraintLayout) rootView, btnContinue, btnGoBack,
          editTextMobileNumber, editTextSchoolCode, imageViewSplashIcon, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
