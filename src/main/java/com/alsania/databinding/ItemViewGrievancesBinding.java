/*
 * Gives typed access to the views of the item_view_grievances layout. inflate builds the tree from
 * that layout and passes its root to bind. bind looks up 35 child views one after another and
 * calls the private constructor only when every one is found. A missing view stops the chain at
 * the first gap and throws a NullPointerException naming that id, while getRoot returns the root
 * CardView that bind was given. bind checks only that each id exists under the root and has the
 * expected class; it does not check how those views are nested.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemViewGrievancesBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to CardView. It is distinct from the public cardView
   * field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  /**
   * This is a CardView found by the id cardView beneath the root, so it is never the root itself,
   * even though both have the same class.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgDoce;

  @NonNull
  public final ImageView imgWhatsappImage;

  /**
   * The four iv status images are looked up independently of the four view*Bg views. bind does not
   * tie any image to any background.
   */
  @NonNull
  public final ImageView ivApproved;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final ImageView ivRejected;

  @NonNull
  public final ImageView ivReview;

  @NonNull
  public final LinearLayout layoutParentFeedback;

  @NonNull
  public final LinearLayout layoutResolveNotes;

  @NonNull
  public final LinearLayout layoutReviewer;

  @NonNull
  public final LinearLayout lytStatusTracking;

  /**
   * It is declared as plain View, so its lookup accepts whatever widget class carries this id.
   */
  @NonNull
  public final View progressLine;

  @NonNull
  public final RatingBar ratingPriority;

  /**
   * The four radio buttons and rgFeedback are separate lookups. bind does not verify that the
   * buttons sit inside that group.
   */
  @NonNull
  public final RadioButton rbGood;

  @NonNull
  public final RadioButton rbPoor;

  @NonNull
  public final RadioButton rbSatisfied;

  @NonNull
  public final RadioButton rbUnsatisfied;

  @NonNull
  public final RadioGroup rgFeedback;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvComplaintId;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvResolveNotes;

  @NonNull
  public final TextView tvReviewerComment;

  @NonNull
  public final TextView tvReviewerName;

  @NonNull
  public final TextView txtFeedback;

  /**
   * The three video views must all exist for binding to succeed, even in rows that never show a
   * video.
   */
  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ImageView videoPlayButton;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * The four background fields are plain Views, so changing their widget class in the layout
   * cannot cause a ClassCastException in bind.
   */
  @NonNull
  public final View viewApprovedBg;

  @NonNull
  public final View viewPendingBg;

  @NonNull
  public final View viewRejectedBg;

  @NonNull
  public final View viewReviewBg;

  /**
   * The constructor is private and bind is its only caller, so no instance exists unless all 35
   * lookups succeeded. Its parameter order must match the argument list in bind exactly, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private ItemViewGrievancesBinding(@NonNull CardView rootView,
      @NonNull Button btnSubmitFeedback, @NonNull CardView cardView, @NonNull ImageView imgDoce,
      @NonNull ImageView imgWhatsappImage, @NonNull ImageView ivApproved,
      @NonNull ImageView ivPending, @NonNull ImageView ivRejected, @NonNull ImageView ivReview,
      @NonNull LinearLayout layoutParentFeedback, @NonNull LinearLayout layoutResolveNotes,
      @NonNull LinearLayout layoutReviewer, @NonNull LinearLayout lytStatusTracking,
      @NonNull View progressLine, @NonNull RatingBar ratingPriority, @NonNull RadioButton rbGood,
      @NonNull RadioButton rbPoor, @NonNull RadioButton rbSatisfied,
      @NonNull RadioButton rbUnsatisfied, @NonNull RadioGroup rgFeedback,
      @NonNull TextView tvCategory, @NonNull TextView tvComplaintId, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvReadMore,
      @NonNull TextView tvResolveNotes, @NonNull TextView tvReviewerComment,
      @NonNull TextView tvReviewerName, @NonNull TextView txtFeedback,
      @NonNull RelativeLayout videoContainer, @NonNull ImageView videoPlayButton,
      @NonNull ImageView videoThumbnail, @NonNull View viewApprovedBg, @NonNull View viewPendingBg,
      @NonNull View viewRejectedBg, @NonNull View viewReviewBg) {
    // Each field is set once here and is final, so a binding keeps pointing at the same views for
    // its whole life.
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.cardView = cardView;
    this.imgDoce = imgDoce;
    this.imgWhatsappImage = imgWhatsappImage;
    this.ivApproved = ivApproved;
    this.ivPending = ivPending;
    this.ivRejected = ivRejected;
    this.ivReview = ivReview;
    this.layoutParentFeedback = layoutParentFeedback;
    this.layoutResolveNotes = layoutResolveNotes;
    this.layoutReviewer = layoutReviewer;
    this.lytStatusTracking = lytStatusTracking;
    this.progressLine = progressLine;
    this.ratingPriority = ratingPriority;
    this.rbGood = rbGood;
    this.rbPoor = rbPoor;
    this.rbSatisfied = rbSatisfied;
    this.rbUnsatisfied = rbUnsatisfied;
    this.rgFeedback = rgFeedback;
    this.tvCategory = tvCategory;
    this.tvComplaintId = tvComplaintId;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvReadMore = tvReadMore;
    this.tvResolveNotes = tvResolveNotes;
    this.tvReviewerComment = tvReviewerComment;
    this.tvReviewerName = tvReviewerName;
    this.txtFeedback = txtFeedback;
    this.videoContainer = videoContainer;
    this.videoPlayButton = videoPlayButton;
    this.videoThumbnail = videoThumbnail;
    this.viewApprovedBg = viewApprovedBg;
    this.viewPendingBg = viewPendingBg;
    this.viewRejectedBg = viewRejectedBg;
    this.viewReviewBg = viewReviewBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGrievancesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no container to build layout params
    // from, so the three-argument form suits rows headed for a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGrievancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here so that parent only shapes the layout params. The manual
    // addView below does the attaching, and it throws a NullPointerException when attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.item_view_grievances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGrievancesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnSubmitFeedback;
      // The lookup searches beneath rootView. Its result is cast on assignment, so a view with the
      // right id but a different class throws ClassCastException rather than breaking out.
      Button btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.cardView;
      // Because the search starts below the root, this succeeds only if the layout has a second
      // CardView carrying this id.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The resource entry name uses an underscore form that differs from the field name. That
      // underscore form is what the error message shows when this view is missing.
      id = R.id.img_doce;
      ImageView imgDoce = ViewBindings.findChildViewById(rootView, id);
      if (imgDoce == null) {
        break missingId;
      }

      // The error message for this view shows the id's underscore spelling, not imgWhatsappImage.
      id = R.id.img_whatsappImage;
      ImageView imgWhatsappImage = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsappImage == null) {
        break missingId;
      }

      id = R.id.ivApproved;
      ImageView ivApproved = ViewBindings.findChildViewById(rootView, id);
      if (ivApproved == null) {
        break missingId;
      }

      id = R.id.ivPending;
      ImageView ivPending = ViewBindings.findChildViewById(rootView, id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.ivRejected;
      ImageView ivRejected = ViewBindings.findChildViewById(rootView, id);
      if (ivRejected == null) {
        break missingId;
      }

      id = R.id.ivReview;
      ImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      id = R.id.layoutParentFeedback;
      LinearLayout layoutParentFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentFeedback == null) {
        break missingId;
      }

      id = R.id.layoutResolveNotes;
      LinearLayout layoutResolveNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutResolveNotes == null) {
        break missingId;
      }

      id = R.id.layoutReviewer;
      LinearLayout layoutReviewer = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewer == null) {
        break missingId;
      }

      // The error message for this view shows lyt_statusTracking, not lytStatusTracking.
      id = R.id.lyt_statusTracking;
      LinearLayout lytStatusTracking = ViewBindings.findChildViewById(rootView, id);
      if (lytStatusTracking == null) {
        break missingId;
      }

      id = R.id.progressLine;
      View progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.ratingPriority;
      // A mismatched class here, for example a plain View with this id, surfaces as
      // ClassCastException and not as the missing-view message.
      RatingBar ratingPriority = ViewBindings.findChildViewById(rootView, id);
      if (ratingPriority == null) {
        break missingId;
      }

      id = R.id.rbGood;
      RadioButton rbGood = ViewBindings.findChildViewById(rootView, id);
      if (rbGood == null) {
        break missingId;
      }

      id = R.id.rbPoor;
      RadioButton rbPoor = ViewBindings.findChildViewById(rootView, id);
      if (rbPoor == null) {
        break missingId;
      }

      id = R.id.rbSatisfied;
      RadioButton rbSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (rbSatisfied == null) {
        break missingId;
      }

      id = R.id.rbUnsatisfied;
      RadioButton rbUnsatisfied = ViewBindings.findChildViewById(rootView, id);
      if (rbUnsatisfied == null) {
        break missingId;
      }

      id = R.id.rgFeedback;
      // The group is looked up after its four buttons, so when both are absent the reported id is
      // a button's id.
      RadioGroup rgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rgFeedback == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvComplaintId;
      TextView tvComplaintId = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintId == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvReadMore;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvResolveNotes;
      TextView tvResolveNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvResolveNotes == null) {
        break missingId;
      }

      id = R.id.tvReviewerComment;
      TextView tvReviewerComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewerComment == null) {
        break missingId;
      }

      id = R.id.tvReviewerName;
      TextView tvReviewerName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewerName == null) {
        break missingId;
      }

      // The error message for this view shows txt_Feedback, not txtFeedback.
      id = R.id.txt_Feedback;
      TextView txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoPlayButton;
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.viewApprovedBg;
      View viewApprovedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewApprovedBg == null) {
        break missingId;
      }

      id = R.id.viewPendingBg;
      View viewPendingBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPendingBg == null) {
        break missingId;
      }

      id = R.id.viewRejectedBg;
      View viewRejectedBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRejectedBg == null) {
        break missingId;
      }

      // This is the last lookup, so the whole chain of 35 checks has to pass before control
      // reaches the constructor call.
      id = R.id.viewReviewBg;
      View viewReviewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewBg == null) {
        break missingId;
      }

      // The layout's root must be a CardView; any other root fails this cast after every child was
      // already found.
      return new ItemViewGrievancesBinding((CardView) rootView, btnSubmitFeedback, cardView,
          imgDoce, imgWhatsappImage, ivApproved, ivPending, ivRejected, ivReview,
          layoutParentFeedback, layoutResolveNotes, layoutReviewer, lytStatusTracking, progressLine,
          ratingPriority, rbGood, rbPoor, rbSatisfied, rbUnsatisfied, rgFeedback, tvCategory,
          tvComplaintId, tvDate, tvDescription, tvReadMore, tvResolveNotes, tvReviewerComment,
          tvReviewerName, txtFeedback, videoContainer, videoPlayButton, videoThumbnail,
          viewApprovedBg, viewPendingBg, viewRejectedBg, viewReviewBg);
    }
    // This is reached only via a break, with id holding the first missing id in lookup order. If
    // ivPending and tvDate are both absent, the message names ivPending, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
