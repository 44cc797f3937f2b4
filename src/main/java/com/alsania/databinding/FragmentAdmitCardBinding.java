/*
 * Binds the admit-card layout, with a ConstraintLayout root, to typed references for its download
 * button, grid, select-all checkbox, a LinearLayout and four text views. Inflation goes through
 * bind, which looks up each child in a fixed order and throws naming the first absent ID, so a
 * returned binding always holds every view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentAdmitCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button download;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvNoExamSyllabus;

  /**
   * The constructor is private and is called only by bind once all eight child lookups are
   * non-null.
   */
  private FragmentAdmitCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button download,
      @NonNull GridView gridView, @NonNull LinearLayout layout1, @NonNull CheckBox selectAll,
      @NonNull TextView text, @NonNull TextView textView1, @NonNull TextView tvExamName,
      @NonNull TextView tvNoExamSyllabus) {
    this.rootView = rootView;
    this.download = download;
    this.gridView = gridView;
    this.layout1 = layout1;
    this.selectAll = selectAll;
    this.text = text;
    this.textView1 = textView1;
    this.tvExamName = tvExamName;
    this.tvNoExamSyllabus = tvNoExamSyllabus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdmitCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and the caller must place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdmitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so inflate always returns this layout's root;
    // when attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_admit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdmitCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null; if download and gridView were both
      // absent, only download would be reported.
      id = R.id.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.selectAll;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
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

      // The root is cast to ConstraintLayout here, which throws ClassCastException if the layout's
      // root has another type.
      return new FragmentAdmitCardBinding((ConstraintLayout) rootView, download, gridView, layout1,
          selectAll, text, textView1, tvExamName, tvNoExamSyllabus);
    }
    // After a break, id names the failed lookup, and getResourceName expands it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
