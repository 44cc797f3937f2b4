/*
 * Binds the second settings layout to one object with a typed reference to each of its seventeen
 * named views: a button, three images, two switches, a radio group and ten theme radio buttons.
 * The inflate overloads create the layout without letting the inflater attach it, optionally add
 * it to a parent, and hand the root to bind. bind resolves the ids one by one in the order the
 * fields are declared, stops at the first absent view and throws with its name, so a returned
 * binding never holds a null field.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentSettings2Binding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddNewChild;

  @NonNull
  public final ImageView imgChild;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final ImageView imgMessage;

  /**
   * messageReminder and passcodeOnOff are typed as the appcompat SwitchCompat, so the layout must
   * use that class at these ids for bind to succeed.
   */
  @NonNull
  public final SwitchCompat messageReminder;

  @NonNull
  public final SwitchCompat passcodeOnOff;

  /**
   * radioGrp and the ten theme buttons are separate fields; bind searches the whole tree for each
   * button, so it finds them whether or not they sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final RadioButton themeBlue;

  @NonNull
  public final RadioButton themeBlueDark;

  @NonNull
  public final RadioButton themeBrown;

  @NonNull
  public final RadioButton themeGreen;

  @NonNull
  public final RadioButton themeLavondor;

  @NonNull
  public final RadioButton themeOrange;

  @NonNull
  public final RadioButton themePink;

  @NonNull
  public final RadioButton themePurple;

  @NonNull
  public final RadioButton themeRed;

  @NonNull
  public final RadioButton themeRose;

  /**
   * Private: instances come only from bind, after every argument has been found non-null.
   */
  private FragmentSettings2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddNewChild, @NonNull ImageView imgChild, @NonNull ImageView imgCode,
      @NonNull ImageView imgMessage, @NonNull SwitchCompat messageReminder,
      @NonNull SwitchCompat passcodeOnOff, @NonNull RadioGroup radioGrp,
      @NonNull RadioButton themeBlue, @NonNull RadioButton themeBlueDark,
      @NonNull RadioButton themeBrown, @NonNull RadioButton themeGreen,
      @NonNull RadioButton themeLavondor, @NonNull RadioButton themeOrange,
      @NonNull RadioButton themePink, @NonNull RadioButton themePurple,
      @NonNull RadioButton themeRed, @NonNull RadioButton themeRose) {
    this.rootView = rootView;
    this.btnAddNewChild = btnAddNewChild;
    this.imgChild = imgChild;
    this.imgCode = imgCode;
    this.imgMessage = imgMessage;
    this.messageReminder = messageReminder;
    this.passcodeOnOff = passcodeOnOff;
    this.radioGrp = radioGrp;
    this.themeBlue = themeBlue;
    this.themeBlueDark = themeBlueDark;
    this.themeBrown = themeBrown;
    this.themeGreen = themeGreen;
    this.themeLavondor = themeLavondor;
    this.themeOrange = themeOrange;
    this.themePink = themePink;
    this.themePurple = themePurple;
    this.themeRed = themeRed;
    this.themeRose = themeRose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the inflater never attaches; parent only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings2, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettings2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_new_child;
      // Returns null when no descendant of rootView carries the id; the root itself is not
      // searched.
      Button btnAddNewChild = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewChild == null) {
        break missingId;
      }

      id = R.id.img_child;
      ImageView imgChild = ViewBindings.findChildViewById(rootView, id);
      if (imgChild == null) {
        break missingId;
      }

      id = R.id.img_code;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.message_reminder;
      // A view at this id of a class other than SwitchCompat fails the implicit cast with a
      // ClassCastException instead of taking the break.
      SwitchCompat messageReminder = ViewBindings.findChildViewById(rootView, id);
      if (messageReminder == null) {
        break missingId;
      }

      id = R.id.passcode_on_off;
      SwitchCompat passcodeOnOff = ViewBindings.findChildViewById(rootView, id);
      if (passcodeOnOff == null) {
        break missingId;
      }

      id = R.id.radio_grp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.theme_blue;
      RadioButton themeBlue = ViewBindings.findChildViewById(rootView, id);
      if (themeBlue == null) {
        break missingId;
      }

      id = R.id.theme_blue_dark;
      RadioButton themeBlueDark = ViewBindings.findChildViewById(rootView, id);
      if (themeBlueDark == null) {
        break missingId;
      }

      id = R.id.theme_brown;
      RadioButton themeBrown = ViewBindings.findChildViewById(rootView, id);
      if (themeBrown == null) {
        break missingId;
      }

      id = R.id.theme_green;
      RadioButton themeGreen = ViewBindings.findChildViewById(rootView, id);
      if (themeGreen == null) {
        break missingId;
      }

      id = R.id.theme_lavondor;
      RadioButton themeLavondor = ViewBindings.findChildViewById(rootView, id);
      if (themeLavondor == null) {
        break missingId;
      }

      id = R.id.theme_orange;
      RadioButton themeOrange = ViewBindings.findChildViewById(rootView, id);
      if (themeOrange == null) {
        break missingId;
      }

      id = R.id.theme_pink;
      RadioButton themePink = ViewBindings.findChildViewById(rootView, id);
      if (themePink == null) {
        break missingId;
      }

      id = R.id.theme_purple;
      RadioButton themePurple = ViewBindings.findChildViewById(rootView, id);
      if (themePurple == null) {
        break missingId;
      }

      id = R.id.theme_red;
      RadioButton themeRed = ViewBindings.findChildViewById(rootView, id);
      if (themeRed == null) {
        break missingId;
      }

      id = R.id.theme_rose;
      RadioButton themeRose = ViewBindings.findChildViewById(rootView, id);
      if (themeRose == null) {
        // Example: with only theme_rose missing, sixteen lookups succeed, id ends as
        // R.id.theme_rose, and the break skips the return so the throw below reports that id.
        break missingId;
      }

      // The root cast runs only after all seventeen views were found, so a root that is not a
      // LinearLayout throws a ClassCastException rather than the missing-view error.
      return new FragmentSettings2Binding((LinearLayout) rootView, btnAddNewChild, imgChild, imgCode,
          imgMessage, messageReminder, passcodeOnOff, radioGrp, themeBlue, themeBlueDark,
          themeBrown, themeGreen, themeLavondor, themeOrange, themePink, themePurple, themeRed,
          themeRose);
    }
    // Reports the full resource name of the first missing view, e.g.
    // "com.alsania:id/theme_rose", rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
