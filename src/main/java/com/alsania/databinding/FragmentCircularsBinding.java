/*
 * Binds the fragment_circulars layout, whose root must be a LinearLayout, to five required
 * descendants: a RelativeLayout, a RecyclerView, a SwipeRefreshLayout and two TextViews. Both
 * inflate overloads inflate the layout and delegate to bind. bind finds each id in declaration
 * order and builds the instance only if none is missing, so every field of an instance is
 * non-null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentCircularsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final RecyclerView lstCirculars;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtCircularDate;

  @NonNull
  public final TextView txtNoCirculars;

  private FragmentCircularsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dateLayout, @NonNull RecyclerView lstCirculars,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtCircularDate,
      @NonNull TextView txtNoCirculars) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.lstCirculars = lstCirculars;
    this.swiperefresh = swiperefresh;
    this.txtCircularDate = txtCircularDate;
    this.txtNoCirculars = txtNoCirculars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircularsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircularsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root comes back. The attach step is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_circulars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircularsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      // Example: with dateLayout present but lst_circulars absent, id is R.id.lst_circulars when
      // the check breaks. The message then names lst_circulars, and swiperefresh and the two
      // TextViews are never searched.
      id = R.id.lst_circulars;
      RecyclerView lstCirculars = ViewBindings.findChildViewById(rootView, id);
      if (lstCirculars == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtCircularDate;
      TextView txtCircularDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCircularDate == null) {
        break missingId;
      }

      id = R.id.txtNoCirculars;
      TextView txtNoCirculars = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCirculars == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentCircularsBinding((LinearLayout) rootView, dateLayout, lstCirculars,
          swiperefresh, txtCircularDate, txtNoCirculars);
    }
    // Converts the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
