/*
 * Inflates or wraps the fragment_grievance layout and exposes eighteen of its views as typed,
 * non-null public fields, with the top-level ScrollView reachable through getRoot. Both inflate
 * overloads end in bind, which looks up each required id once under the root and passes the
 * results to the private constructor. A binding therefore either exists with every field set or is
 * never created, because the first missing view throws instead. The object holds no other state,
 * so callers can keep it and reach views without repeating lookups.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentGrievanceBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and returned by getRoot with its concrete
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and is set once in the constructor from a lookup in bind, so
   * it keeps pointing at the same view for the life of the binding.
   */
  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etGrievance;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDoce;

  @NonNull
  public final ImageView imgWhatsappImage;

  @NonNull
  public final LinearLayout lytFileAttache;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RadioButton rbFeedback;

  @NonNull
  public final RadioButton rbGrievance;

  @NonNull
  public final RadioGroup segmentGroup;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoPlayButton;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Private so that instances come only from bind, which has already rejected every null; the
   * constructor only stores references and does no lookup of its own.
   */
  private FragmentGrievanceBinding(@NonNull ScrollView rootView, @NonNull Button btnBrowse,
      @NonNull Button btnSubmit, @NonNull CardView cardView, @NonNull EditText etGrievance,
      @NonNull EditText etSubject, @NonNull ImageView imgClose, @NonNull ImageView imgDoce,
      @NonNull ImageView imgWhatsappImage, @NonNull LinearLayout lytFileAttache,
      @NonNull RatingBar ratingBar, @NonNull RadioButton rbFeedback, @NonNull RadioButton rbGrievance,
      @NonNull RadioGroup segmentGroup, @NonNull TextView tvCharCount,
      @NonNull RelativeLayout videoContainer, @NonNull TextView videoDuration,
      @NonNull ImageView videoPlayButton, @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.etGrievance = etGrievance;
    this.etSubject = etSubject;
    this.imgClose = imgClose;
    this.imgDoce = imgDoce;
    this.imgWhatsappImage = imgWhatsappImage;
    this.lytFileAttache = lytFileAttache;
    this.ratingBar = ratingBar;
    this.rbFeedback = rbFeedback;
    this.rbGrievance = rbGrievance;
    this.segmentGroup = segmentGroup;
    this.tvCharCount = tvCharCount;
    this.videoContainer = videoContainer;
    this.videoDuration = videoDuration;
    this.videoPlayButton = videoPlayButton;
    this.videoThumbnail = videoThumbnail;
  }

  /**
   * Returns the same ScrollView that was handed to bind, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so LayoutInflater ignores the layout_
   * attributes on the layout's root element; use the three-argument overload when those attributes
   * matter.
   */
  @NonNull
  public static FragmentGrievanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since it is the target of addView below.
   */
  @NonNull
  public static FragmentGrievanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_grievance, parent, false);
    // Attaching is done by hand after inflation, so bind receives the layout's own root in both
    // branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already be inflated from this layout, must be a ScrollView, and must contain all
   * eighteen ids somewhere below it.
   */
  @NonNull
  public static FragmentGrievanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    // The labelled block lets every failed lookup jump to the single throw below, with id still
    // holding the last id that was tried.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both etSubject and imgClose
      // are absent the error names only etSubject.
      id = R.id.btnBrowse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etGrievance;
      EditText etGrievance = ViewBindings.findChildViewById(rootView, id);
      if (etGrievance == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_doce;
      ImageView imgDoce = ViewBindings.findChildViewById(rootView, id);
      if (imgDoce == null) {
        break missingId;
      }

      id = R.id.img_whatsappImage;
      ImageView imgWhatsappImage = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsappImage == null) {
        break missingId;
      }

      id = R.id.lyt_fileAttache;
      LinearLayout lytFileAttache = ViewBindings.findChildViewById(rootView, id);
      if (lytFileAttache == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rbFeedback;
      RadioButton rbFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedback == null) {
        break missingId;
      }

      id = R.id.rbGrievance;
      RadioButton rbGrievance = ViewBindings.findChildViewById(rootView, id);
      if (rbGrievance == null) {
        break missingId;
      }

      id = R.id.segmentGroup;
      RadioGroup segmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentGroup == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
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

      // Reached only after all eighteen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a ScrollView.
      return new FragmentGrievanceBinding((ScrollView) rootView, btnBrowse, btnSubmit, cardView,
          etGrievance, etSubject, imgClose, imgDoce, imgWhatsappImage, lytFileAttache, ratingBar,
          rbFeedback, rbGrievance, segmentGroup, tvCharCount, videoContainer, videoDuration,
          videoPlayButton, videoThumbnail);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here as a NullPointerException instead of letting a null reach
    // one of the @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
