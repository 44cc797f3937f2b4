/*
 * Binds the fragment_p_t_m layout: a ConstraintLayout root holding a ScrollView, a LinearLayout,
 * two ImageViews and ten TextViews. Both inflate overloads pass the inflated root to bind, which
 * resolves all fourteen children in a fixed order and aborts on the first one it cannot find. On
 * success bind hands every reference to the private constructor in the same order, and the holder
 * keeps them for its lifetime. Callers then read the public fields instead of searching the view
 * tree.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * Fields are final and set only by the private constructor, so a holder cannot be partially bound.
 */
public final class FragmentPTMBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so code that needs methods of a TextView subclass must cast this
   * reference itself.
   */
  @NonNull
  public final TextView edtParentCommand;

  @NonNull
  public final TextView edtStaffCommand;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final LinearLayout lyt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView studentImage;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvNoExamSyllabus;

  @NonNull
  public final TextView txtAdmNo;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * Fourteen views of repeating types are passed by position. Swapping two TextView arguments
   * would still compile but would bind the wrong views, so this order must match the call in bind.
   */
  private FragmentPTMBinding(@NonNull ConstraintLayout rootView, @NonNull TextView edtParentCommand,
      @NonNull TextView edtStaffCommand, @NonNull ImageView imgSignature,
      @NonNull LinearLayout lyt, @NonNull ScrollView scrollView,
      @NonNull ImageView studentImage, @NonNull TextView text2, @NonNull TextView tvExamName,
      @NonNull TextView tvNoExamSyllabus, @NonNull TextView txtAdmNo, @NonNull TextView txtClass,
      @NonNull TextView txtDate, @NonNull TextView txtName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.edtParentCommand = edtParentCommand;
    this.edtStaffCommand = edtStaffCommand;
    this.imgSignature = imgSignature;
    this.lyt = lyt;
    this.scrollView = scrollView;
    this.studentImage = studentImage;
    this.text2 = text2;
    this.tvExamName = tvExamName;
    this.tvNoExamSyllabus = tvNoExamSyllabus;
    this.txtAdmNo = txtAdmNo;
    this.txtClass = txtClass;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPTMBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPTMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects, and the parent
    // only supplies layout params. If attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_p_t_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPTMBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. Each lookup searches beneath
      // the root, so children nested inside scroll_View or lyt are still found.
      id = R.id.edt_parentCommand;
      TextView edtParentCommand = ViewBindings.findChildViewById(rootView, id);
      if (edtParentCommand == null) {
        break missingId;
      }

      id = R.id.edt_staffCommand;
      TextView edtStaffCommand = ViewBindings.findChildViewById(rootView, id);
      if (edtStaffCommand == null) {
        break missingId;
      }

      id = R.id.img_Signature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      // lyt is bound as its own field even if other bound views are its descendants; finding it
      // does not stop the later lookups from searching the whole tree.
      id = R.id.lyt;
      LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      id = R.id.scroll_View;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Both ImageViews are looked up by distinct ids, so a layout with only one of them fails
      // here or at img_Signature.
      id = R.id.student_image;
      ImageView studentImage = ViewBindings.findChildViewById(rootView, id);
      if (studentImage == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_no_exam_syllabus;
      TextView tvNoExamSyllabus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExamSyllabus == null) {
        break missingId;
      }

      id = R.id.txt_AdmNo;
      TextView txtAdmNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdmNo == null) {
        break missingId;
      }

      id = R.id.txt_Class;
      TextView txtClass = ViewBindings.findChildViewById(rootView, id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // txt_Time is the last required child; passing this check means all fourteen lookups
      // succeeded.
      id = R.id.txt_Time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, and the argument order
      // mirrors the constructor's parameter list.
      return new FragmentPTMBinding((ConstraintLayout) rootView, edtParentCommand, edtStaffCommand,
          imgSignature, lyt, scrollView, studentImage, text2, tvExamName, tvNoExamSyllabus, txtAdmNo,
          txtClass, txtDate, txtName, txtTime);
    }
    // id holds the first failed identifier. For example, if the first nine lookups succeed and
    // txt_AdmNo is absent, the message names txt_AdmNo even if txt_Class and later ids are also
    // missing, because those are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
