/*
 * Wraps the item_student_medical_record layout, rooted in a CardView, and exposes thirteen of its
 * children: one image, eight text views (labels, colon separators, values and the date and
 * reason), three ConstraintLayout groups and one plain View. The inflate overloads produce the
 * root view and hand it to bind, which can also be used on a view inflated by other means. bind
 * resolves the children one at a time in declaration order and constructs the binding only once
 * all thirteen are found. Because the constructor is private, bind is the only way to get an
 * instance, and every public field is therefore non-null.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemStudentMedicalRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgMedicalRecord;

  @NonNull
  public final TextView labelActionTaken;

  @NonNull
  public final TextView labelGivenMedicine;

  @NonNull
  public final ConstraintLayout lytActionTaken;

  @NonNull
  public final ConstraintLayout lytGivenMedicine;

  @NonNull
  public final ConstraintLayout lytTitle;

  @NonNull
  public final TextView tvActionTaken;

  @NonNull
  public final TextView tvActionTakenColon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGivenMedicine;

  @NonNull
  public final TextView tvGivenMedicineColon;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final View viewLine;

  /**
   * Stores the references without checking them; their non-null guarantee comes from bind having
   * tested each one before calling here.
   */
  private ItemStudentMedicalRecordBinding(@NonNull CardView rootView,
      @NonNull ImageView imgMedicalRecord, @NonNull TextView labelActionTaken,
      @NonNull TextView labelGivenMedicine, @NonNull ConstraintLayout lytActionTaken,
      @NonNull ConstraintLayout lytGivenMedicine, @NonNull ConstraintLayout lytTitle,
      @NonNull TextView tvActionTaken, @NonNull TextView tvActionTakenColon,
      @NonNull TextView tvDate, @NonNull TextView tvGivenMedicine,
      @NonNull TextView tvGivenMedicineColon, @NonNull TextView tvReason, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgMedicalRecord = imgMedicalRecord;
    this.labelActionTaken = labelActionTaken;
    this.labelGivenMedicine = labelGivenMedicine;
    this.lytActionTaken = lytActionTaken;
    this.lytGivenMedicine = lytGivenMedicine;
    this.lytTitle = lytTitle;
    this.tvActionTaken = tvActionTaken;
    this.tvActionTakenColon = tvActionTakenColon;
    this.tvDate = tvDate;
    this.tvGivenMedicine = tvGivenMedicine;
    this.tvGivenMedicineColon = tvGivenMedicineColon;
    this.tvReason = tvReason;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams,
    // so the returned card carries no parent-derived sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so the inflater returns the card rather than
    // parent; parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_student_medical_record, parent, false);
    // A true value with a null parent fails at addView, so callers attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentMedicalRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first failure; if both tv_date and tv_reason are absent, only tv_date
      // reaches the message because the block is left before tv_reason is searched.
      id = R.id.img_medical_record;
      ImageView imgMedicalRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgMedicalRecord == null) {
        break missingId;
      }

      id = R.id.label_action_taken;
      TextView labelActionTaken = ViewBindings.findChildViewById(rootView, id);
      if (labelActionTaken == null) {
        break missingId;
      }

      id = R.id.label_given_medicine;
      TextView labelGivenMedicine = ViewBindings.findChildViewById(rootView, id);
      if (labelGivenMedicine == null) {
        break missingId;
      }

      id = R.id.lyt_action_taken;
      // The three ConstraintLayout fields must really be ConstraintLayouts in the layout; the
      // generic lookup returns them as that type, so a different widget with this id fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout lytActionTaken = ViewBindings.findChildViewById(rootView, id);
      if (lytActionTaken == null) {
        break missingId;
      }

      id = R.id.lyt_given_medicine;
      ConstraintLayout lytGivenMedicine = ViewBindings.findChildViewById(rootView, id);
      if (lytGivenMedicine == null) {
        break missingId;
      }

      id = R.id.lyt_title;
      ConstraintLayout lytTitle = ViewBindings.findChildViewById(rootView, id);
      if (lytTitle == null) {
        break missingId;
      }

      id = R.id.tv_action_taken;
      TextView tvActionTaken = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTaken == null) {
        break missingId;
      }

      id = R.id.tv_action_taken_colon;
      TextView tvActionTakenColon = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTakenColon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_given_medicine;
      TextView tvGivenMedicine = ViewBindings.findChildViewById(rootView, id);
      if (tvGivenMedicine == null) {
        break missingId;
      }

      id = R.id.tv_given_medicine_colon;
      TextView tvGivenMedicineColon = ViewBindings.findChildViewById(rootView, id);
      if (tvGivenMedicineColon == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed only as View, so any widget carrying this id satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; a different root type throws
      // ClassCastException even after all lookups pass.
      return new ItemStudentMedicalRecordBinding((CardView) rootView, imgMedicalRecord,
          labelActionTaken, labelGivenMedicine, lytActionTaken, lytGivenMedicine, lytTitle,
          tvActionTaken, tvActionTakenColon, tvDate, tvGivenMedicine, tvGivenMedicineColon,
          tvReason, viewLine);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message; an
    // id it cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
