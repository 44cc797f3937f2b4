/*
 * Binds the add-new-child layout, whose root is a ConstraintLayout, to typed fields for its
 * button, checkbox, three text inputs, image, nested RelativeLayout and two text views. Both
 * inflate overloads build the tree and pass it to bind, which resolves each child by ID in
 * declaration order and constructs the binding only once all are present. lytParent and getRoot()
 * return the same root object.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentAddNewChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final CheckBox cbShowPwd;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView imageViewSplashIcon;

  @NonNull
  public final RelativeLayout linerlayout;

  /**
   * This field is not looked up by ID: bind casts the root view into it, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final TextView newRegister;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtSchoolCode;

  @NonNull
  public final EditText txtUsername;

  /**
   * The constructor is private and is called only from bind after every view has been found, so no
   * field is ever null.
   */
  private FragmentAddNewChildBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull CheckBox cbShowPwd, @NonNull TextView forgetPassword,
      @NonNull ImageView imageViewSplashIcon, @NonNull RelativeLayout linerlayout,
      @NonNull ConstraintLayout lytParent, @NonNull TextView newRegister,
      @NonNull EditText txtPassword, @NonNull EditText txtSchoolCode,
      @NonNull EditText txtUsername) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cbShowPwd = cbShowPwd;
    this.forgetPassword = forgetPassword;
    this.imageViewSplashIcon = imageViewSplashIcon;
    this.linerlayout = linerlayout;
    this.lytParent = lytParent;
    this.newRegister = newRegister;
    this.txtPassword = txtPassword;
    this.txtSchoolCode = txtSchoolCode;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewChildBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, leaving the returned root
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root rather than
    // the parent; addView below then attaches it only if asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_add_new_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewChildBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The first null in this sequence ends the block, so the order here decides which ID the
      // exception names when several views are absent.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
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

      // linerlayout is a nested RelativeLayout found by ID, unlike lytParent, which is the root
      // itself.
      id = R.id.linerlayout;
      RelativeLayout linerlayout = ViewBindings.findChildViewById(rootView, id);
      if (linerlayout == null) {
        break missingId;
      }

      // This cast needs no null check because rootView is non-null, but it throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout lytParent = (ConstraintLayout) rootView;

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

      // Reached only when all nine lookups succeeded; the same root object is passed as both
      // rootView and lytParent.
      return new FragmentAddNewChildBinding((ConstraintLayout) rootView, btnAdd, cbShowPwd,
          forgetPassword, imageViewSplashIcon, linerlayout, lytParent, newRegister, txtPassword,
          txtSchoolCode, txtUsername);
    }
    // id holds the ID of the lookup that broke out, turned into its full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
