/*
 * Binds the activity_moodle_view_assignment layout to final fields: three ImageViews, four
 * ConstraintLayouts including the root, a RecyclerView, eight TextViews and a Toolbar. Inflate
 * hands the new root to bind, which searches for sixteen children one by one. Bind builds the
 * binding only after every search succeeds. The first absent child ends the search, and bind
 * throws a NullPointerException with that view's resource name, so a returned binding has all
 * seventeen public fields set.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityMoodleViewAssignmentBinding implements ViewBinding {
  /**
   * Same view as layoutRoot; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewAssignmentIcon;

  /**
   * layout1 to layout3 are nested ConstraintLayouts found by id under the root. They are separate
   * from the root itself, which is layoutRoot.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  /**
   * Taken from the root by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerViewAttachments;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewAssignmentDescription;

  @NonNull
  public final TextView textViewCreated;

  @NonNull
  public final TextView textViewDueDate;

  @NonNull
  public final TextView textViewNoAttachment;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbarOpenAssignment;

  /**
   * Takes the root and seventeen views in a fixed order that the call at the end of bind must
   * match. Many parameters share a type, so two TextViews or two ConstraintLayouts passed in each
   * other's place would still compile.
   */
  private ActivityMoodleViewAssignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageViewAssignmentIcon, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerViewAttachments,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textViewAssignmentDescription, @NonNull TextView textViewCreated,
      @NonNull TextView textViewDueDate, @NonNull TextView textViewNoAttachment,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbarOpenAssignment) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageViewAssignmentIcon = imageViewAssignmentIcon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutRoot = layoutRoot;
    this.recyclerViewAttachments = recyclerViewAttachments;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewAssignmentDescription = textViewAssignmentDescription;
    this.textViewCreated = textViewCreated;
    this.textViewDueDate = textViewDueDate;
    this.textViewNoAttachment = textViewNoAttachment;
    this.textViewTitle = textViewTitle;
    this.toolbarOpenAssignment = toolbarOpenAssignment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodleViewAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller is left to place getRoot in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodleViewAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here even when attachToParent is true. That is done in the branch
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_moodle_view_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodleViewAssignmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sixteen lookups run in declaration order, and id is updated before each one, so a
      // break leaves it on the first missing view. For example, if all three ImageViews exist but
      // layout2 does not, id equals R.id.layout2 and textView1 onward are never searched.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewAssignmentIcon;
      ImageView imageViewAssignmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAssignmentIcon == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      // This cast comes after the three nested layouts are checked. If one of them is missing, the
      // NullPointerException is raised before a root of the wrong type would cause a
      // ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerViewAttachments;
      RecyclerView recyclerViewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAttachments == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewAssignmentDescription;
      TextView textViewAssignmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAssignmentDescription == null) {
        break missingId;
      }

      id = R.id.textViewCreated;
      TextView textViewCreated = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreated == null) {
        break missingId;
      }

      id = R.id.textViewDueDate;
      TextView textViewDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDueDate == null) {
        break missingId;
      }

      id = R.id.textViewNoAttachment;
      TextView textViewNoAttachment = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoAttachment == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbarOpenAssignment;
      Toolbar toolbarOpenAssignment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOpenAssignment == null) {
        break missingId;
      }

      // The cast root is passed as both rootView and layoutRoot, so the two fields hold one
      // object.
      return new ActivityMoodleViewAssignmentBinding((ConstraintLayout) rootView, imageView1,
          imageView2, imageViewAssignmentIcon, layout1, layout2, layout3, layoutRoot,
          recyclerViewAttachments, textView1, textView2, textView3, textViewAssignmentDescription,
          textViewCreated, textViewDueDate, textViewNoAttachment, textViewTitle,
          toolbarOpenAssignment);
    }
    // Only reachable by break, since the labeled block otherwise returns, so id is always set when
    // this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
