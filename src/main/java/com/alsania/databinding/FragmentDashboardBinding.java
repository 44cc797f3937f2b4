/*
 * Binds the fragment_dashboard layout, whose root must be a CoordinatorLayout, to twenty-five
 * required descendant views. These mix platform widgets with library types: a bar chart, a
 * Material floating action button, a card view and a circular image view. The inflate overloads
 * inflate the layout and hand its root to bind, which searches every id in a fixed order and
 * builds the instance only when all are found. Any missing id ends binding with an exception
 * naming the first such id, so an existing instance never holds a null field.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the passed view, so no id lookup is made for
   * the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addChild;

  /**
   * Chart view from the MPAndroidChart library. If the view with id barChart is of another class,
   * the implicit cast in bind fails with ClassCastException.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final CardView cardView;

  /**
   * Material Components floating action button, found under the id change_Child; the mixed case
   * must match the layout id exactly.
   */
  @NonNull
  public final FloatingActionButton changeChild;

  /**
   * Uses the same id name, child_image, as the child info binding. This causes no clash, because
   * each bind searches only the tree passed to it.
   */
  @NonNull
  public final CircleImageView childImage;

  @NonNull
  public final TextView flashNewsTextView;

  /**
   * A RecyclerView despite the id grid_view. No layout manager or adapter is set here, so its
   * arrangement is left to the caller.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RecyclerView homeworkRecycler;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgs;

  @NonNull
  public final RelativeLayout lytFlashNews;

  @NonNull
  public final LinearLayout lytHomework;

  @NonNull
  public final ImageView profileEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView showMoreAttendance;

  @NonNull
  public final TextView showMoreHomework;

  @NonNull
  public final LinearLayout studentLayout;

  @NonNull
  public final TextView tVAdmissionNo;

  @NonNull
  public final TextView tVClassName;

  @NonNull
  public final TextView tVMoreDetails;

  @NonNull
  public final TextView tVMoreNotification;

  @NonNull
  public final TextView tVNoNotification;

  @NonNull
  public final TextView tVStudentName;

  @NonNull
  public final TextView textviewMarquee;

  /**
   * Private, so only bind creates instances. The twenty-six parameters follow the order of the
   * fields, and swapping two of the same type, such as two TextViews, would still compile but put
   * views in the wrong fields.
   */
  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addChild,
      @NonNull BarChart barChart, @NonNull Button btnEnable, @NonNull CardView cardView,
      @NonNull FloatingActionButton changeChild, @NonNull CircleImageView childImage,
      @NonNull TextView flashNewsTextView, @NonNull RecyclerView gridView,
      @NonNull RecyclerView homeworkRecycler, @NonNull ImageView img, @NonNull ImageView imgs,
      @NonNull RelativeLayout lytFlashNews, @NonNull LinearLayout lytHomework,
      @NonNull ImageView profileEdit, @NonNull RecyclerView recyclerView,
      @NonNull TextView showMoreAttendance, @NonNull TextView showMoreHomework,
      @NonNull LinearLayout studentLayout, @NonNull TextView tVAdmissionNo,
      @NonNull TextView tVClassName, @NonNull TextView tVMoreDetails,
      @NonNull TextView tVMoreNotification, @NonNull TextView tVNoNotification,
      @NonNull TextView tVStudentName, @NonNull TextView textviewMarquee) {
    this.rootView = rootView;
    this.addChild = addChild;
    this.barChart = barChart;
    this.btnEnable = btnEnable;
    this.cardView = cardView;
    this.changeChild = changeChild;
    this.childImage = childImage;
    this.flashNewsTextView = flashNewsTextView;
    this.gridView = gridView;
    this.homeworkRecycler = homeworkRecycler;
    this.img = img;
    this.imgs = imgs;
    this.lytFlashNews = lytFlashNews;
    this.lytHomework = lytHomework;
    this.profileEdit = profileEdit;
    this.recyclerView = recyclerView;
    this.showMoreAttendance = showMoreAttendance;
    this.showMoreHomework = showMoreHomework;
    this.studentLayout = studentLayout;
    this.tVAdmissionNo = tVAdmissionNo;
    this.tVClassName = tVClassName;
    this.tVMoreDetails = tVMoreDetails;
    this.tVMoreNotification = tVMoreNotification;
    this.tVNoNotification = tVNoNotification;
    this.tVStudentName = tVStudentName;
    this.textviewMarquee = textviewMarquee;
  }

  /**
   * Returns the root typed as CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root then gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root, not parent, comes back. parent, when
    // given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break leaves the failed id behind. Example:
      // if addChild, barChart and btn_enable are found but cardView is absent, id equals
      // R.id.cardView at the break, and the remaining twenty-one ids are never searched.
      id = R.id.addChild;
      ImageView addChild = ViewBindings.findChildViewById(rootView, id);
      if (addChild == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change_Child;
      FloatingActionButton changeChild = ViewBindings.findChildViewById(rootView, id);
      if (changeChild == null) {
        break missingId;
      }

      id = R.id.child_image;
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.flashNewsTextView;
      TextView flashNewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (flashNewsTextView == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.homeworkRecycler;
      RecyclerView homeworkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecycler == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgs;
      ImageView imgs = ViewBindings.findChildViewById(rootView, id);
      if (imgs == null) {
        break missingId;
      }

      id = R.id.lyt_flashNews;
      RelativeLayout lytFlashNews = ViewBindings.findChildViewById(rootView, id);
      if (lytFlashNews == null) {
        break missingId;
      }

      id = R.id.lyt_homework;
      LinearLayout lytHomework = ViewBindings.findChildViewById(rootView, id);
      if (lytHomework == null) {
        break missingId;
      }

      id = R.id.profileEdit;
      ImageView profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.showMoreAttendance;
      TextView showMoreAttendance = ViewBindings.findChildViewById(rootView, id);
      if (showMoreAttendance == null) {
        break missingId;
      }

      id = R.id.showMoreHomework;
      TextView showMoreHomework = ViewBindings.findChildViewById(rootView, id);
      if (showMoreHomework == null) {
        break missingId;
      }

      id = R.id.student_layout;
      LinearLayout studentLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentLayout == null) {
        break missingId;
      }

      id = R.id.tVAdmissionNo;
      TextView tVAdmissionNo = ViewBindings.findChildViewById(rootView, id);
      if (tVAdmissionNo == null) {
        break missingId;
      }

      id = R.id.tVClassName;
      TextView tVClassName = ViewBindings.findChildViewById(rootView, id);
      if (tVClassName == null) {
        break missingId;
      }

      id = R.id.tVMoreDetails;
      TextView tVMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tVMoreDetails == null) {
        break missingId;
      }

      id = R.id.tVMoreNotification;
      TextView tVMoreNotification = ViewBindings.findChildViewById(rootView, id);
      if (tVMoreNotification == null) {
        break missingId;
      }

      id = R.id.tVNoNotification;
      TextView tVNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (tVNoNotification == null) {
        break missingId;
      }

      id = R.id.tVStudentName;
      TextView tVStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tVStudentName == null) {
        break missingId;
      }

      id = R.id.textviewMarquee;
      TextView textviewMarquee = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarquee == null) {
        break missingId;
      }

      // Reached only when all twenty-five searches succeed. The root itself must be a
      // CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentDashboardBinding((CoordinatorLayout) rootView, addChild, barChart,
          btnEnable, cardView, changeChild, childImage, flashNewsTextView, gridView, homeworkRecycler,
          img, imgs, lytFlashNews, lytHomework, profileEdit, recyclerView, showMoreAttendance,
          showMoreHomework, studentLayout, tVAdmissionNo, tVClassName, tVMoreDetails,
          tVMoreNotification, tVNoNotification, tVStudentName, textviewMarquee);
    }
    // The resource name, one ending in id/cardView in the example above, replaces the raw int in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates to whichever caller inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
