/*
 * Gives typed access to the nine required views of the fragment_exam_syllabys layout under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up each
 * child by id in a fixed order and returns a binding only when all nine exist. A missing view
 * stops the lookups at once and is reported by its resource name. The layout ids use underscores
 * while the fields use camel case, so edit_search is exposed as editSearch.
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
 * One instance per inflated tree; its final fields stay tied to that tree's views and are never
 * reassigned after the private constructor sets them.
 */
public final class FragmentExamSyllabysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgCloseSearch;

  @NonNull
  public final ImageButton imgSearch;

  @NonNull
  public final CardView lytExamSyllabusData;

  @NonNull
  public final ConstraintLayout lytTitle;

  @NonNull
  public final RecyclerView recyclerViewExamSyllabus;

  @NonNull
  public final CardView searchBar;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvNoExamSyllabus;

  private FragmentExamSyllabysBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editSearch, @NonNull ImageView imgCloseSearch,
      @NonNull ImageButton imgSearch, @NonNull CardView lytExamSyllabusData,
      @NonNull ConstraintLayout lytTitle, @NonNull RecyclerView recyclerViewExamSyllabus,
      @NonNull CardView searchBar, @NonNull TextView tvExamName,
      @NonNull TextView tvNoExamSyllabus) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgCloseSearch = imgCloseSearch;
    this.imgSearch = imgSearch;
    this.lytExamSyllabusData = lytExamSyllabusData;
    this.lytTitle = lytTitle;
    this.recyclerViewExamSyllabus = recyclerViewExamSyllabus;
    this.searchBar = searchBar;
    this.tvExamName = tvExamName;
    this.tvNoExamSyllabus = tvNoExamSyllabus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamSyllabysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamSyllabysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the tree, so the root it returns can be handed to
    // bind; attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_exam_syllabys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamSyllabysBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // Each id constant here is the underscore layout id, while the local and field names are the
      // camel-case form that callers see.
      id = R.id.edit_search;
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

      id = R.id.lyt_exam_syllabus_data;
      CardView lytExamSyllabusData = ViewBindings.findChildViewById(rootView, id);
      if (lytExamSyllabusData == null) {
        break missingId;
      }

      // lytTitle is a ConstraintLayout found under the root, distinct from the ConstraintLayout
      // root itself that getRoot returns.
      id = R.id.lyt_title;
      ConstraintLayout lytTitle = ViewBindings.findChildViewById(rootView, id);
      if (lytTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_exam_syllabus;
      RecyclerView recyclerViewExamSyllabus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExamSyllabus == null) {
        break missingId;
      }

      id = R.id.search_bar;
      CardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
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

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentExamSyllabysBinding((ConstraintLayout) rootView, editSearch,
          imgCloseSearch, imgSearch, lytExamSyllabusData, lytTitle, recyclerViewExamSyllabus,
          searchBar, tvExamName, tvNoExamSyllabus);
    }
    // With nine lookups, only the earliest absent id is named; if img_search and tv_exam_name are
    // both missing, the message names img_search and the later checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
