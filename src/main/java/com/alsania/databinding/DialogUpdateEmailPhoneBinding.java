/*
 * Binds the update email/phone dialog layout to typed fields: an update button, email and number
 * fields, a progress bar, two labels and a toolbar inside a CardView root. inflate creates
 * R.layout.dialog_update_email_phone and passes its root to bind. bind resolves all seven ids one
 * after another and throws on the first absent one, so callers get either a binding with every
 * field set or an exception naming the missing view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class DialogUpdateEmailPhoneBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete CardView type; bind casts to it, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Toolbar toolbarUpdate;

  private DialogUpdateEmailPhoneBinding(@NonNull CardView rootView, @NonNull Button buttonUpdate,
      @NonNull EditText editTextEmail, @NonNull EditText editTextNumber,
      @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull Toolbar toolbarUpdate) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
    this.editTextEmail = editTextEmail;
    this.editTextNumber = editTextNumber;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textView1 = textView1;
    this.toolbarUpdate = toolbarUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateEmailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is created but not placed in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateEmailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Telling the inflater not to attach keeps its return value the layout root. Attaching then
    // happens through addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_email_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateEmailPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Order matters only for which id is reported: if both progressBar and toolbarUpdate are
    // missing, the break after the progressBar lookup leaves id at R.id.progressBar, and the
    // toolbar is not checked.
    missingId: {
      id = R.id.buttonUpdate;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      EditText editTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbarUpdate;
      Toolbar toolbarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpdate == null) {
        break missingId;
      }

      return new DialogUpdateEmailPhoneBinding((CardView) rootView, buttonUpdate, editTextEmail,
          editTextNumber, progressBar, textView, textView1, toolbarUpdate);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
