/*
 * Binds the student transport details layout to one object holding typed references to its twelve
 * named views: an image, an inner LinearLayout, a CircleImageView and nine text labels. The
 * inflate overloads create the layout, attach it to a parent only on request, and pass the root to
 * bind. bind resolves every id in a fixed order, leaves on the first miss with that id still set,
 * and throws with the resource name, so each returned field is non-null.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentStudentTransportDetailsBinding implements ViewBinding {
  /**
   * Root LinearLayout, distinct from the lyt field, which is a second LinearLayout found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMapView;

  @NonNull
  public final LinearLayout lyt;

  /**
   * Typed as the imported CircleImageView, so the layout must declare that class at stu_image for
   * bind to succeed.
   */
  @NonNull
  public final CircleImageView stuImage;

  @NonNull
  public final TextView tvAdmissionNo;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDateFrom;

  @NonNull
  public final TextView tvDateTo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvWayType;

  @NonNull
  public final TextView txtNoMessage;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private FragmentStudentTransportDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMapView, @NonNull LinearLayout lyt, @NonNull CircleImageView stuImage,
      @NonNull TextView tvAdmissionNo, @NonNull TextView tvClass, @NonNull TextView tvDateFrom,
      @NonNull TextView tvDateTo, @NonNull TextView tvName, @NonNull TextView tvPlace,
      @NonNull TextView tvVehicleNo, @NonNull TextView tvWayType, @NonNull TextView txtNoMessage) {
    this.rootView = rootView;
    this.imgMapView = imgMapView;
    this.lyt = lyt;
    this.stuImage = stuImage;
    this.tvAdmissionNo = tvAdmissionNo;
    this.tvClass = tvClass;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
    this.tvVehicleNo = tvVehicleNo;
    this.tvWayType = tvWayType;
    this.txtNoMessage = txtNoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentTransportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentTransportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only shapes layout parameters, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_student_transport_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentTransportDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_mapView;
      // findChildViewById looks only below rootView and returns null when nothing there has the
      // id.
      ImageView imgMapView = ViewBindings.findChildViewById(rootView, id);
      if (imgMapView == null) {
        break missingId;
      }

      id = R.id.lyt;
      LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      id = R.id.stu_image;
      // A view found at this id that is not a CircleImageView fails the implicit cast with a
      // ClassCastException, not the missing-view error.
      CircleImageView stuImage = ViewBindings.findChildViewById(rootView, id);
      if (stuImage == null) {
        break missingId;
      }

      id = R.id.tv_AdmissionNo;
      TextView tvAdmissionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmissionNo == null) {
        break missingId;
      }

      id = R.id.tv_Class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      // Example: if the first four views exist and tv_Class does not, id is R.id.tv_Class at the
      // break, and the seven later lookups never run.
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_DateFrom;
      TextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tv_DateTo;
      TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_Place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_VehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tv_wayType;
      TextView tvWayType = ViewBindings.findChildViewById(rootView, id);
      if (tvWayType == null) {
        break missingId;
      }

      id = R.id.txtNoMessage;
      TextView txtNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMessage == null) {
        break missingId;
      }

      // The root cast to LinearLayout is reached only once all twelve lookups succeed.
      return new FragmentStudentTransportDetailsBinding((LinearLayout) rootView, imgMapView, lyt,
          stuImage, tvAdmissionNo, tvClass, tvDateFrom, tvDateTo, tvName, tvPlace, tvVehicleNo,
          tvWayType, txtNoMessage);
    }
    // Reports the full resource name of the first missing view, e.g.
    // "com.alsania:id/tv_wayType", rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
