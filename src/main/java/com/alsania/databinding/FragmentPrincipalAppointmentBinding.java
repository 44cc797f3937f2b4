/*
 * Maps the fragment_principal_appointment layout onto six typed child views under a RelativeLayout
 * root: a Button, a nested RelativeLayout, a RecyclerView, a SwipeRefreshLayout and two TextViews.
 * Callers either go through inflate, which creates the views and calls bind, or call bind on a
 * root they already have. Either way, the private constructor receives only views that were found.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentPrincipalAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button SaveAppointment;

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

  /**
   * Private and unchecked: it trusts bind to pass non-null views, and the fields never change
   * after this.
   */
  private FragmentPrincipalAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button SaveAppointment, @NonNull RelativeLayout dateLayout,
      @NonNull RecyclerView lstCirculars, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtCircularDate, @NonNull TextView txtNoCirculars) {
    this.rootView = rootView;
    this.SaveAppointment = SaveAppointment;
    this.dateLayout = dateLayout;
    this.lstCirculars = lstCirculars;
    this.swiperefresh = swiperefresh;
    this.txtCircularDate = txtCircularDate;
    this.txtNoCirculars = txtNoCirculars;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrincipalAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrincipalAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true, so the attach below goes
    // through addView on parent. A null parent with attachToParent true therefore fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_principal_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrincipalAppointmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order decides which id is reported: SaveAppointment comes first and txtNoCirculars
    // last. A layout missing both lst_circulars and txtCircularDate is reported as missing
    // lst_circulars, since that lookup breaks first.
    missingId: {
      id = R.id.SaveAppointment;
      Button SaveAppointment = ViewBindings.findChildViewById(rootView, id);
      if (SaveAppointment == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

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

      return new FragmentPrincipalAppointmentBinding((RelativeLayout) rootView, SaveAppointment,
          dateLayout, lstCirculars, swiperefresh, txtCircularDate, txtNoCirculars);
    }
    // id is assigned before every break, so it holds a real view id here; getResourceName throws
    // Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
