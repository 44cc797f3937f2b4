/*
 * Inflates or wraps the fragment_home_work layout, whose root is a LinearLayout, and exposes seven
 * of its views as non-null typed fields. Both inflate overloads end in bind, which resolves each
 * id in turn and calls the private constructor only when every lookup succeeded; otherwise it
 * throws, naming the first id it could not find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentHomeWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeworkList;

  @NonNull
  public final LinearLayout lyt;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtHomeworkDate;

  @NonNull
  public final TextView txtNoHomework;

  /**
   * Stores references only; bind has already rejected nulls, so each field is set once and never
   * changes.
   */
  private FragmentHomeWorkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeworkList, @NonNull LinearLayout lyt,
      @NonNull EditText searchEditText, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView txtAll, @NonNull TextView txtHomeworkDate,
      @NonNull TextView txtNoHomework) {
    this.rootView = rootView;
    this.homeworkList = homeworkList;
    this.lyt = lyt;
    this.searchEditText = searchEditText;
    this.swiperefresh = swiperefresh;
    this.txtAll = txtAll;
    this.txtHomeworkDate = txtHomeworkDate;
    this.txtNoHomework = txtNoHomework;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are dropped; the three-argument
   * overload keeps them.
   */
  @NonNull
  public static FragmentHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it receives addView.
   */
  @NonNull
  public static FragmentHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the LinearLayout itself, which bind
    // casts, while still letting parent-based layout params be created.
    View root = inflater.inflate(R.layout.fragment_home_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every required id below it.
   */
  @NonNull
  public static FragmentHomeWorkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Checked in this order and stopped at the first null, so with both swiperefresh and txtAll
      // missing only swiperefresh is reported.
      id = R.id.homework_list;
      RecyclerView homeworkList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkList == null) {
        break missingId;
      }

      id = R.id.lyt;
      LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtAll;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txtHomeworkDate;
      TextView txtHomeworkDate = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeworkDate == null) {
        break missingId;
      }

      id = R.id.txtNoHomework;
      TextView txtNoHomework = ViewBindings.findChildViewById(rootView, id);
      if (txtNoHomework == null) {
        break missingId;
      }

      // All seven views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentHomeWorkBinding((LinearLayout) rootView, homeworkList, lyt, searchEditText,
          swiperefresh, txtAll, txtHomeworkDate, txtNoHomework);
    }
    // Runs only after a break and converts the last tried id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
