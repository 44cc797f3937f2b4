/*
 * Binds the gate-pass layout, rooted in a ConstraintLayout, to nine child views: a LinearLayout, a
 * RecyclerView, a CircleImageView and six TextViews. inflate builds the layout without attaching
 * it, adds it to the parent on request, then calls bind. bind resolves the nine ids one after
 * another and builds the binding only once every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. All fields are final and fixed at
 * construction.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentGatPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linerlayout;

  @NonNull
  public final RecyclerView recyclerViewGatePass;

  /**
   * Typed as CircleImageView from the circleimageview library. The view under studentImage in the
   * layout must be of that class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView studentImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewNoDetails;

  @NonNull
  public final TextView txtAdmNo;

  @NonNull
  public final TextView txtClassName;

  @NonNull
  public final TextView txtStudentName;

  /**
   * Private, so bind is the only caller, and it has already ruled out null for all nine child
   * arguments.
   */
  private FragmentGatPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linerlayout, @NonNull RecyclerView recyclerViewGatePass,
      @NonNull CircleImageView studentImage, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textViewNoDetails, @NonNull TextView txtAdmNo,
      @NonNull TextView txtClassName, @NonNull TextView txtStudentName) {
    this.rootView = rootView;
    this.linerlayout = linerlayout;
    this.recyclerViewGatePass = recyclerViewGatePass;
    this.studentImage = studentImage;
    this.textView = textView;
    this.textView1 = textView1;
    this.textViewNoDetails = textViewNoDetails;
    this.txtAdmNo = txtAdmNo;
    this.txtClassName = txtClassName;
    this.txtStudentName = txtStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ConstraintLayout root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout itself rather than the parent. A caller
    // passing attachToParent true must also pass a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_gat_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentGatPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block with a single exit on failure. Each null result breaks with id left at the
    // view just looked up, so the order of the lookups below decides which missing view is
    // reported.
    missingId: {
      id = R.id.linerlayout;
      LinearLayout linerlayout = ViewBindings.findChildViewById(rootView, id);
      if (linerlayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewGatePass;
      RecyclerView recyclerViewGatePass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGatePass == null) {
        break missingId;
      }

      id = R.id.studentImage;
      CircleImageView studentImage = ViewBindings.findChildViewById(rootView, id);
      if (studentImage == null) {
        break missingId;
      }

      // textView and textView1 are separate ids, and each must be present. Both are plain
      // TextView, so swapping them in the layout would not be detected here.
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

      id = R.id.textViewNoDetails;
      TextView textViewNoDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDetails == null) {
        break missingId;
      }

      id = R.id.txt_admNo;
      TextView txtAdmNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdmNo == null) {
        break missingId;
      }

      id = R.id.txt_className;
      TextView txtClassName = ViewBindings.findChildViewById(rootView, id);
      if (txtClassName == null) {
        break missingId;
      }

      id = R.id.txtStudentName;
      TextView txtStudentName = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentName == null) {
        break missingId;
      }

      // All nine lookups passed. The ConstraintLayout cast is the only type check on the root
      // itself.
      return new FragmentGatPassBinding((ConstraintLayout) rootView, linerlayout,
          recyclerViewGatePass, studentImage, textView, textView1, textViewNoDetails, txtAdmNo,
          txtClassName, txtStudentName);
    }
    // getResourceName turns the stored id into a package:type/name string. For example, if
    // txtStudentName were the first missing view, the message would end with
    // com.alsania:id/txtStudentName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
