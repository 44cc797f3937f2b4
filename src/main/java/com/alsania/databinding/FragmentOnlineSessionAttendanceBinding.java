/*
 * Binds the fragment_online_session_attendance layout: a LinearLayout root with a RelativeLayout,
 * a RecyclerView and two TextViews. Both inflate overloads inflate the layout and call bind, which
 * resolves the four children in order and fails on the first one it cannot find. A successful bind
 * returns a holder whose references stay fixed, so callers read its fields instead of searching
 * the view tree again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * The holder's fields are final and set once by the private constructor called from bind.
 */
public final class FragmentOnlineSessionAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final RecyclerView recyclerViewSession;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewNoSession;

  private FragmentOnlineSessionAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dateLayout, @NonNull RecyclerView recyclerViewSession,
      @NonNull TextView textViewDate, @NonNull TextView textViewNoSession) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.recyclerViewSession = recyclerViewSession;
    this.textViewDate = textViewDate;
    this.textViewNoSession = textViewNoSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineSessionAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the result is detached and carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineSessionAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_online_session_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineSessionAttendanceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // dateLayout is looked up like any other descendant, so the TextViews may sit inside it and
      // still be found from the root.
      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewSession;
      RecyclerView recyclerViewSession = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSession == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewNoSession;
      TextView textViewNoSession = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoSession == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the arguments follow the
      // constructor's parameter order.
      return new FragmentOnlineSessionAttendanceBinding((LinearLayout) rootView, dateLayout,
          recyclerViewSession, textViewDate, textViewNoSession);
    }
    // For example, if dateLayout and recyclerViewSession are found but textViewDate is not, the
    // message names textViewDate, and textViewNoSession is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
