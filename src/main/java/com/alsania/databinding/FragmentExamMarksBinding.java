/*
 * Gives typed access to the views of the fragment_exam_marks layout, whose root is a LinearLayout.
 * inflate builds the tree and passes its root to bind. bind checks four required children in
 * order, dateLayout first and txtCircularDate last, and returns a binding holding them with the
 * root. If any child is absent, no binding is made and the call throws instead.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * All five fields are final and are set only through bind after its null checks, so any existing
 * binding has every view present.
 */
public final class FragmentExamMarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final ExpandableListView expandableListViewExamMarks;

  @NonNull
  public final TextView textViewNoExamMarks;

  @NonNull
  public final TextView txtCircularDate;

  private FragmentExamMarksBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dateLayout, @NonNull ExpandableListView expandableListViewExamMarks,
      @NonNull TextView textViewNoExamMarks, @NonNull TextView txtCircularDate) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.expandableListViewExamMarks = expandableListViewExamMarks;
    this.textViewNoExamMarks = textViewNoExamMarks;
    this.txtCircularDate = txtCircularDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root joins it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.fragment_exam_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamMarksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.expandableListViewExamMarks;
      ExpandableListView expandableListViewExamMarks = ViewBindings.findChildViewById(rootView, id);
      if (expandableListViewExamMarks == null) {
        break missingId;
      }

      id = R.id.textViewNoExamMarks;
      TextView textViewNoExamMarks = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoExamMarks == null) {
        break missingId;
      }

      id = R.id.txtCircularDate;
      TextView txtCircularDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCircularDate == null) {
        break missingId;
      }

      // The cast matches the getRoot return type; a root of another type would throw
      // ClassCastException here.
      return new FragmentExamMarksBinding((LinearLayout) rootView, dateLayout,
          expandableListViewExamMarks, textViewNoExamMarks, txtCircularDate);
    }
    // Only the first missing view is reported. With dateLayout present but
    // expandableListViewExamMarks absent, id still holds R.id.expandableListViewExamMarks and the
    // later two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
