/*
 * Gives typed, final references to the root and twenty required child views of the
 * fragment_child_info layout, so callers read fields instead of repeating view lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind searches for each child id
 * in a fixed order and calls the private constructor only when all are found; the constructor just
 * stores them. A lookup that returns null stops construction with an exception naming that id, so
 * any instance that exists has every field set to a non-null view. Nothing here sets text, images
 * or listeners.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentChildInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to RelativeLayout,
   * so a layout whose root is another type fails there with ClassCastException instead of being
   * stored.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the circle image view class from the de.hdodenhof library. findChildViewById is
   * generic, so if the view under child_image has some other class, the assignment in bind fails
   * with ClassCastException rather than giving null.
   */
  @NonNull
  public final CircleImageView childImage;

  /**
   * This field and the next are LinearLayout containers rather than TextViews, so a caller can act
   * on each whole row, for example its visibility.
   */
  @NonNull
  public final LinearLayout lytFatherNumber;

  @NonNull
  public final LinearLayout lytMotherNumber;

  @NonNull
  public final TextView textTransTitle;

  @NonNull
  public final TextView txtAadharNumber;

  @NonNull
  public final TextView txtAddmissionNumber;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtApparId;

  @NonNull
  public final TextView txtBloodG;

  @NonNull
  public final TextView txtChildName;

  @NonNull
  public final TextView txtClassnumber;

  @NonNull
  public final TextView txtDateBirth;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtFatherMobilenumber;

  @NonNull
  public final TextView txtFathername;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtHouseName;

  @NonNull
  public final TextView txtMotherMobilenumber;

  @NonNull
  public final TextView txtMothername;

  @NonNull
  public final TextView txtRollno;

  /**
   * Private, so instances come only from bind. It stores each argument with no check of its own
   * because bind has already rejected a null for every one of them.
   */
  private FragmentChildInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView childImage, @NonNull LinearLayout lytFatherNumber,
      @NonNull LinearLayout lytMotherNumber, @NonNull TextView textTransTitle,
      @NonNull TextView txtAadharNumber, @NonNull TextView txtAddmissionNumber,
      @NonNull TextView txtAddress, @NonNull TextView txtApparId, @NonNull TextView txtBloodG,
      @NonNull TextView txtChildName, @NonNull TextView txtClassnumber,
      @NonNull TextView txtDateBirth, @NonNull TextView txtEmail,
      @NonNull TextView txtFatherMobilenumber, @NonNull TextView txtFathername,
      @NonNull TextView txtGender, @NonNull TextView txtHouseName,
      @NonNull TextView txtMotherMobilenumber, @NonNull TextView txtMothername,
      @NonNull TextView txtRollno) {
    this.rootView = rootView;
    this.childImage = childImage;
    this.lytFatherNumber = lytFatherNumber;
    this.lytMotherNumber = lytMotherNumber;
    this.textTransTitle = textTransTitle;
    this.txtAadharNumber = txtAadharNumber;
    this.txtAddmissionNumber = txtAddmissionNumber;
    this.txtAddress = txtAddress;
    this.txtApparId = txtApparId;
    this.txtBloodG = txtBloodG;
    this.txtChildName = txtChildName;
    this.txtClassnumber = txtClassnumber;
    this.txtDateBirth = txtDateBirth;
    this.txtEmail = txtEmail;
    this.txtFatherMobilenumber = txtFatherMobilenumber;
    this.txtFathername = txtFathername;
    this.txtGender = txtGender;
    this.txtHouseName = txtHouseName;
    this.txtMotherMobilenumber = txtMotherMobilenumber;
    this.txtMothername = txtMothername;
    this.txtRollno = txtRollno;
  }

  /**
   * Overrides the ViewBinding method with the narrower RelativeLayout return type, so callers get
   * the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root receives no layout params from any container; use
    // the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent.
    // Passing parent still lets it build layout params that suit that container.
    View root = inflater.inflate(R.layout.fragment_child_info, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException before any binding is done.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a required view is missing, the exception comes with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChildInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each search is what lets the code after the block report the failure.
      // Example: if child_image is found but lyt_fatherNumber is not, id holds
      // R.id.lyt_fatherNumber at the break, and the later eighteen ids are never searched.
      id = R.id.child_image;
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.lyt_fatherNumber;
      LinearLayout lytFatherNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytFatherNumber == null) {
        break missingId;
      }

      id = R.id.lyt_motherNumber;
      LinearLayout lytMotherNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytMotherNumber == null) {
        break missingId;
      }

      id = R.id.text_Trans_Title;
      TextView textTransTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTransTitle == null) {
        break missingId;
      }

      id = R.id.txt_aadharNumber;
      TextView txtAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAadharNumber == null) {
        break missingId;
      }

      id = R.id.txt_addmission_number;
      TextView txtAddmissionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAddmissionNumber == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_apparId;
      TextView txtApparId = ViewBindings.findChildViewById(rootView, id);
      if (txtApparId == null) {
        break missingId;
      }

      id = R.id.txt_bloodG;
      TextView txtBloodG = ViewBindings.findChildViewById(rootView, id);
      if (txtBloodG == null) {
        break missingId;
      }

      id = R.id.txt_child_name;
      TextView txtChildName = ViewBindings.findChildViewById(rootView, id);
      if (txtChildName == null) {
        break missingId;
      }

      id = R.id.txt_classnumber;
      TextView txtClassnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtClassnumber == null) {
        break missingId;
      }

      id = R.id.txt_dateBirth;
      TextView txtDateBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateBirth == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_father_mobilenumber;
      TextView txtFatherMobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (txtFatherMobilenumber == null) {
        break missingId;
      }

      id = R.id.txt_fathername;
      TextView txtFathername = ViewBindings.findChildViewById(rootView, id);
      if (txtFathername == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_houseName;
      TextView txtHouseName = ViewBindings.findChildViewById(rootView, id);
      if (txtHouseName == null) {
        break missingId;
      }

      id = R.id.txt_mother_mobilenumber;
      TextView txtMotherMobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMotherMobilenumber == null) {
        break missingId;
      }

      id = R.id.txt_mothername;
      TextView txtMothername = ViewBindings.findChildViewById(rootView, id);
      if (txtMothername == null) {
        break missingId;
      }

      id = R.id.txt_rollno;
      TextView txtRollno = ViewBindings.findChildViewById(rootView, id);
      if (txtRollno == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new FragmentChildInfoBinding((RelativeLayout) rootView, childImage, lytFatherNumber,
          lytMotherNumber, textTransTitle, txtAadharNumber, txtAddmissionNumber, txtAddress,
          txtApparId, txtBloodG, txtChildName, txtClassnumber, txtDateBirth, txtEmail,
          txtFatherMobilenumber, txtFathername, txtGender, txtHouseName, txtMotherMobilenumber,
          txtMothername, txtRollno);
    }
    // getResourceName turns the int id into text of the form package:type/entry, so the message
    // names the id, such as lyt_fatherNumber in the case above, instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not made to declare or catch it; it reports a layout
    // that lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
