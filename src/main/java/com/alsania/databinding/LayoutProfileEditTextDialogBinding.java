/*
 * Wraps the profile edit dialog layout, whose root is a CoordinatorLayout, and exposes its
 * checkbox, date picker, text inputs, search bar, title bar, progress bar, list and save and
 * cancel controls as typed fields. The inflate overloads load the layout and hand the root to
 * bind. bind runs 20 id lookups in a fixed order and exits at the first one that finds nothing. It
 * takes layoutRoot from the root itself and then calls the private constructor. An instance exists
 * only when all 21 public view fields are non-null, and getRoot returns the same object as
 * layoutRoot.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutProfileEditTextDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * As with every public view field here, this is non-null in any instance, because the
   * constructor runs only after every lookup in bind has succeeded.
   */
  @NonNull
  public final CheckBox checkboxField;

  @NonNull
  public final DatePicker datePickerField;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final TextInputEditText editTextStudentName;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final LinearLayout layoutCheckBox;

  @NonNull
  public final LinearLayout layoutDatePickerField;

  @NonNull
  public final LinearLayout layoutEditField;

  @NonNull
  public final LinearLayout layoutRadioButton;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup, so a
   * change made through either reference changes the one root view.
   */
  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar progressBarProfileUpdate;

  @NonNull
  public final RecyclerView recyclerViewField;

  @NonNull
  public final RelativeLayout saveLyt;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewField;

  @NonNull
  public final TextView textViewSave;

  /**
   * Takes the root twice, as rootView and as layoutRoot; bind passes the same view in both
   * positions.
   */
  private LayoutProfileEditTextDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox checkboxField, @NonNull DatePicker datePickerField,
      @NonNull EditText editTextSearch, @NonNull TextInputEditText editTextStudentName,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewSearch,
      @NonNull LinearLayout layoutCheckBox, @NonNull LinearLayout layoutDatePickerField,
      @NonNull LinearLayout layoutEditField, @NonNull LinearLayout layoutRadioButton,
      @NonNull CoordinatorLayout layoutRoot, @NonNull RelativeLayout layoutSearch,
      @NonNull RelativeLayout layoutTitle, @NonNull RelativeLayout layoutTop,
      @NonNull ProgressBar progressBarProfileUpdate, @NonNull RecyclerView recyclerViewField,
      @NonNull RelativeLayout saveLyt, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView textViewCancel, @NonNull TextView textViewField,
      @NonNull TextView textViewSave) {
    this.rootView = rootView;
    this.checkboxField = checkboxField;
    this.datePickerField = datePickerField;
    this.editTextSearch = editTextSearch;
    this.editTextStudentName = editTextStudentName;
    this.imageViewClose = imageViewClose;
    this.imageViewSearch = imageViewSearch;
    this.layoutCheckBox = layoutCheckBox;
    this.layoutDatePickerField = layoutDatePickerField;
    this.layoutEditField = layoutEditField;
    this.layoutRadioButton = layoutRadioButton;
    this.layoutRoot = layoutRoot;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.progressBarProfileUpdate = progressBarProfileUpdate;
    this.recyclerViewField = recyclerViewField;
    this.saveLyt = saveLyt;
    this.textInputLayout = textInputLayout;
    this.textViewCancel = textViewCancel;
    this.textViewField = textViewField;
    this.textViewSave = textViewSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater makes no LayoutParams for the root, so the root's layout size
   * attributes only take effect once a container adds it.
   */
  @NonNull
  public static LayoutProfileEditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the dialog's root instead of parent;
    // attaching waits for addView, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_profile_edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileEditTextDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkboxField;
      // findChildViewById is generic and its result is cast to the variable's type. If a view with
      // this id exists but is of another class, ClassCastException is thrown here instead of the
      // missing-view error.
      CheckBox checkboxField = ViewBindings.findChildViewById(rootView, id);
      if (checkboxField == null) {
        break missingId;
      }

      id = R.id.datePickerField;
      DatePicker datePickerField = ViewBindings.findChildViewById(rootView, id);
      if (datePickerField == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.editTextStudentName;
      // The field name does not follow the id's spelling rule any more than the others do; the id,
      // not the name, decides which view is found.
      TextInputEditText editTextStudentName = ViewBindings.findChildViewById(rootView, id);
      if (editTextStudentName == null) {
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

      id = R.id.layoutCheckBox;
      LinearLayout layoutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBox == null) {
        break missingId;
      }

      id = R.id.layoutDatePickerField;
      LinearLayout layoutDatePickerField = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatePickerField == null) {
        break missingId;
      }

      id = R.id.layoutEditField;
      LinearLayout layoutEditField = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditField == null) {
        break missingId;
      }

      id = R.id.layoutRadioButton;
      LinearLayout layoutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioButton == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and would never return the root
      // itself, so the root is cast directly. id is left unchanged at this step, and a root that
      // is not a CoordinatorLayout throws ClassCastException even though the first ten lookups
      // passed.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      // The lookups continue after the cast, so a root of the wrong type fails before the
      // remaining ten ids are checked.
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

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.progressBarProfileUpdate;
      ProgressBar progressBarProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProfileUpdate == null) {
        break missingId;
      }

      id = R.id.recyclerViewField;
      RecyclerView recyclerViewField = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewField == null) {
        break missingId;
      }

      id = R.id.saveLyt;
      RelativeLayout saveLyt = ViewBindings.findChildViewById(rootView, id);
      if (saveLyt == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewField;
      TextView textViewField = ViewBindings.findChildViewById(rootView, id);
      if (textViewField == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // rootView is cast again here, and the result is the same object as layoutRoot; the argument
      // order must match the constructor's parameter list, since many neighbouring parameters
      // share a type.
      return new LayoutProfileEditTextDialogBinding((CoordinatorLayout) rootView, checkboxField,
          datePickerField, editTextSearch, editTextStudentName, imageViewClose, imageViewSearch,
          layoutCheckBox, layoutDatePickerField, layoutEditField, layoutRadioButton, layoutRoot,
          layoutSearch, layoutTitle, layoutTop, progressBarProfileUpdate, recyclerViewField,
          saveLyt, textInputLayout, textViewCancel, textViewField, textViewSave);
    }
    // id holds the first id that was not found. If every lookup through textViewCancel passes and
    // textViewField is absent, id is R.id.textViewField and the message ends with a name of the
    // form package:id/textViewField; textViewSave is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
