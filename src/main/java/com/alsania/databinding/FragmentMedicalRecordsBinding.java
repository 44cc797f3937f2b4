/*
 * Binds the fragment_medical_records layout: a ConstraintLayout root with an EditText, an
 * ImageView, an ImageButton, a CardView, a RecyclerView and a TextView. Both inflate overloads
 * funnel into bind, which finds all six children by id and builds one holder whose fields never
 * change afterwards. A caller that inflates the layout by other means can hand the root to bind
 * directly.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * Fields are final and set once by the private constructor, so a holder never points at views
 * other than those bind found.
 */
public final class FragmentMedicalRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgCloseSearch;

  @NonNull
  public final ImageButton imgSearch;

  @NonNull
  public final RecyclerView recyclerViewMedicalRecords;

  @NonNull
  public final CardView searchBar;

  @NonNull
  public final TextView tvNoMedicalRecords;

  private FragmentMedicalRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editSearch, @NonNull ImageView imgCloseSearch,
      @NonNull ImageButton imgSearch, @NonNull RecyclerView recyclerViewMedicalRecords,
      @NonNull CardView searchBar, @NonNull TextView tvNoMedicalRecords) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgCloseSearch = imgCloseSearch;
    this.imgSearch = imgSearch;
    this.recyclerViewMedicalRecords = recyclerViewMedicalRecords;
    this.searchBar = searchBar;
    this.tvNoMedicalRecords = tvNoMedicalRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container; the returned root is detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself; attaching, if
    // requested, happens separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_medical_records, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicalRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit_search;
      // findChildViewById searches beneath rootView, so a child is found even when it is nested
      // inside the search bar or another container.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_close_search;
      ImageView imgCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseSearch == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageButton imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_medical_records;
      RecyclerView recyclerViewMedicalRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMedicalRecords == null) {
        break missingId;
      }

      // Lookup order only affects the error: if both search_bar and tv_no_medical_records are
      // absent, the exception names search_bar, because checking stops at the first null.
      id = R.id.search_bar;
      CardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_no_medical_records;
      TextView tvNoMedicalRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMedicalRecords == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the children are passed in
      // the constructor's parameter order.
      return new FragmentMedicalRecordsBinding((ConstraintLayout) rootView, editSearch,
          imgCloseSearch, imgSearch, recyclerViewMedicalRecords, searchBar, tvNoMedicalRecords);
    }
    // id holds the failed identifier here, and getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
