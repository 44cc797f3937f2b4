/*
 * Holds typed references to the add_child_layout views: a LinearLayout root and ten children,
 * among them three text inputs, a check box and two buttons. inflate builds the tree from the
 * layout and passes it to bind. bind looks up each child by id in a fixed order and constructs the
 * object only if all ten are present; otherwise it throws, naming the first missing id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class AddChildLayoutBinding implements ViewBinding {
  /**
   * The root received by bind, cast to LinearLayout, so a root of any other type fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final CheckBox cbShowPwd;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView imageViewSplashIcon;

  @NonNull
  public final RelativeLayout linerlayout;

  @NonNull
  public final TextView newRegister;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtSchoolCode;

  @NonNull
  public final EditText txtUsername;

  /**
   * Private, so instances come only from bind with checked values. The three EditText parameters
   * sit side by side and share a type, so keep their order matching the fields.
   */
  private AddChildLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnClose, @NonNull CheckBox cbShowPwd, @NonNull TextView forgetPassword,
      @NonNull ImageView imageViewSplashIcon, @NonNull RelativeLayout linerlayout,
      @NonNull TextView newRegister, @NonNull EditText txtPassword, @NonNull EditText txtSchoolCode,
      @NonNull EditText txtUsername) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.cbShowPwd = cbShowPwd;
    this.forgetPassword = forgetPassword;
    this.imageViewSplashIcon = imageViewSplashIcon;
    this.linerlayout = linerlayout;
    this.newRegister = newRegister;
    this.txtPassword = txtPassword;
    this.txtSchoolCode = txtSchoolCode;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below by hand, so the inflater returns the new root and not the
    // parent.
    View root = inflater.inflate(R.layout.add_child_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    // The only return is inside this block, after the tenth lookup succeeds; any break lands on
    // the throw below.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cbShowPwd;
      CheckBox cbShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPwd == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.imageViewSplashIcon;
      ImageView imageViewSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSplashIcon == null) {
        break missingId;
      }

      id = R.id.linerlayout;
      RelativeLayout linerlayout = ViewBindings.findChildViewById(rootView, id);
      if (linerlayout == null) {
        break missingId;
      }

      id = R.id.new_register;
      TextView newRegister = ViewBindings.findChildViewById(rootView, id);
      if (newRegister == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtSchoolCode;
      EditText txtSchoolCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolCode == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      EditText txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the arguments follow the constructor's
      // parameter order.
      return new AddChildLayoutBinding((LinearLayout) rootView, btnAdd, btnClose, cbShowPwd,
          forgetPassword, imageViewSplashIcon, linerlayout, newRegister, txtPassword,
          txtSchoolCode, txtUsername);
    }
    // Example: if btnAdd and btnClose are found but cbShowPwd is not, id holds R.id.cbShowPwd, so
    // that name is reported and the remaining seven ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
