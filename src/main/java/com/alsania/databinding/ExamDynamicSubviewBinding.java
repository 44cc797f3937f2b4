/*
 * Binds the exam subview layout, a LinearLayout with three labels held as textViewNoSession,
 * txtDuration and txtSubject, to typed fields. inflate builds R.layout.exam_dynamic_subview and
 * hands its root to bind. bind finds the three ids in order and throws on the first missing one,
 * so a returned binding has no null field.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ExamDynamicSubviewBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewNoSession;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtSubject;

  private ExamDynamicSubviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewNoSession, @NonNull TextView txtDuration,
      @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.textViewNoSession = textViewNoSession;
    this.txtDuration = txtDuration;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamDynamicSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not placed in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamDynamicSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside the inflater keeps its return value the subview root. addView attaches
    // it afterwards when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.exam_dynamic_subview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamDynamicSubviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // E.g. if only txtSubject is missing, both earlier lookups succeed and the block exits with id
    // at R.id.txtSubject.
    missingId: {
      id = R.id.textViewNoSession;
      TextView textViewNoSession = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoSession == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      return new ExamDynamicSubviewBinding((LinearLayout) rootView, textViewNoSession, txtDuration,
          txtSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
