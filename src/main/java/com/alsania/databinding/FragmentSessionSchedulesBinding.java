/*
 * Binds the session schedules layout to one object holding a typed, public reference to each of
 * its seven named views. Both inflate overloads create the layout and end in bind, which can also
 * wrap a root inflated elsewhere. bind looks the views up in a fixed order and throws on the first
 * one it cannot find, so any object it returns has every field filled.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentSessionSchedulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RecyclerView recyclerViewSession;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewEndDate;

  @NonNull
  public final TextView textViewNoSessions;

  @NonNull
  public final TextView textViewStartDate;

  private FragmentSessionSchedulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout1, @NonNull RecyclerView recyclerViewSession,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewEndDate,
      @NonNull TextView textViewNoSessions, @NonNull TextView textViewStartDate) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.recyclerViewSession = recyclerViewSession;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewEndDate = textViewEndDate;
    this.textViewNoSessions = textViewNoSessions;
    this.textViewStartDate = textViewStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only supplies layout
    // parameters, and attaching is done by the step below.
    View root = inflater.inflate(R.layout.fragment_session_schedules, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here, before any view is
      // looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionSchedulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout1;
      // The search covers the root's descendants, not the root itself, and a view with this id but
      // of another class fails the assignment with a ClassCastException rather than reaching the
      // break.
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewSession;
      RecyclerView recyclerViewSession = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSession == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      // Example: if layout1 and recyclerViewSession are found but textView1 is not, id still holds
      // R.id.textView1 when the break runs, and the four later lookups are skipped.
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewEndDate;
      TextView textViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDate == null) {
        break missingId;
      }

      id = R.id.textViewNoSessions;
      TextView textViewNoSessions = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoSessions == null) {
        break missingId;
      }

      id = R.id.textViewStartDate;
      TextView textViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDate == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast also needs the root itself to be a
      // ConstraintLayout.
      return new FragmentSessionSchedulesBinding((ConstraintLayout) rootView, layout1,
          recyclerViewSession, textView1, textView2, textViewEndDate, textViewNoSessions,
          textViewStartDate);
    }
    // Missing views fail early with the resource name, e.g. "com.alsania:id/textView2", instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
