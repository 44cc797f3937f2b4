/*
 * Binds the fragment_passcode layout to typed fields. inflate turns the layout into views and
 * hands the root to bind. bind looks up ten child views by id and passes them, with the root, to
 * the private constructor. Every field is final and non-null once the object is built, so callers
 * read the views directly instead of searching by id. A layout lacking any of the ids makes bind
 * throw rather than return a partial object.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentPasscodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lytPasscode;

  @NonNull
  public final TextView txtNoMatchingPasscode;

  @NonNull
  public final TextView txtPasscode;

  @NonNull
  public final EditText txtPasscode1;

  @NonNull
  public final EditText txtPasscode2;

  @NonNull
  public final EditText txtPasscode3;

  @NonNull
  public final EditText txtPasscode4;

  @NonNull
  public final View viewPasscodeCenter;

  @NonNull
  public final View viewPasscodeLeft;

  @NonNull
  public final View viewPasscodeRight;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments unchecked,
   * relying on bind to have rejected nulls first.
   */
  private FragmentPasscodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lytPasscode, @NonNull TextView txtNoMatchingPasscode,
      @NonNull TextView txtPasscode, @NonNull EditText txtPasscode1, @NonNull EditText txtPasscode2,
      @NonNull EditText txtPasscode3, @NonNull EditText txtPasscode4,
      @NonNull View viewPasscodeCenter, @NonNull View viewPasscodeLeft,
      @NonNull View viewPasscodeRight) {
    this.rootView = rootView;
    this.lytPasscode = lytPasscode;
    this.txtNoMatchingPasscode = txtNoMatchingPasscode;
    this.txtPasscode = txtPasscode;
    this.txtPasscode1 = txtPasscode1;
    this.txtPasscode2 = txtPasscode2;
    this.txtPasscode3 = txtPasscode3;
    this.txtPasscode4 = txtPasscode4;
    this.viewPasscodeCenter = viewPasscodeCenter;
    this.viewPasscodeLeft = viewPasscodeLeft;
    this.viewPasscodeRight = viewPasscodeRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // always false here and done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs on both paths, so an attached root is still checked for every required id; if the check
    // fails, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPasscodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // and reaching the return means all ten were found. If both txt_passcode_2 and txt_passcode_4
    // are absent, id is R.id.txt_passcode_2 at the break, so only that one is named.
    missingId: {
      id = R.id.lyt_passcode;
      RelativeLayout lytPasscode = ViewBindings.findChildViewById(rootView, id);
      if (lytPasscode == null) {
        break missingId;
      }

      id = R.id.txt_no_matching_passcode;
      TextView txtNoMatchingPasscode = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMatchingPasscode == null) {
        break missingId;
      }

      id = R.id.txt_passcode;
      TextView txtPasscode = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscode == null) {
        break missingId;
      }

      id = R.id.txt_passcode_1;
      EditText txtPasscode1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscode1 == null) {
        break missingId;
      }

      id = R.id.txt_passcode_2;
      EditText txtPasscode2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscode2 == null) {
        break missingId;
      }

      id = R.id.txt_passcode_3;
      EditText txtPasscode3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscode3 == null) {
        break missingId;
      }

      id = R.id.txt_passcode_4;
      EditText txtPasscode4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscode4 == null) {
        break missingId;
      }

      id = R.id.view_passcode_center;
      View viewPasscodeCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewPasscodeCenter == null) {
        break missingId;
      }

      id = R.id.view_passcode_left;
      View viewPasscodeLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewPasscodeLeft == null) {
        break missingId;
      }

      id = R.id.view_passcode_right;
      View viewPasscodeRight = ViewBindings.findChildViewById(rootView, id);
      if (viewPasscodeRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child id was found.
      return new FragmentPasscodeBinding((RelativeLayout) rootView, lytPasscode,
          txtNoMatchingPasscode, txtPasscode, txtPasscode1, txtPasscode2, txtPasscode3, txtPasscode4,
          viewPasscodeCenter, viewPasscodeLeft, viewPasscodeRight);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry for the message. The String may share the label's name because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull result of bind holds on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
