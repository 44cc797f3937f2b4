/*
 * Holds the item_school_events_new layout's LinearLayout root and its three text views in final
 * fields. inflate builds the view tree and passes it to bind. bind looks up event_date, event_name
 * and month_name in that order and constructs the binding only when all three exist.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemSchoolEventsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView monthName;

  private ItemSchoolEventsNewBinding(@NonNull LinearLayout rootView, @NonNull TextView eventDate,
      @NonNull TextView eventName, @NonNull TextView monthName) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventName = eventName;
    this.monthName = monthName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolEventsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. The
   * inflater is told not to attach, so it returns the LinearLayout that bind casts.
   */
  @NonNull
  public static ItemSchoolEventsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_school_events_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolEventsNewBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed. If month_name alone is missing, both
    // earlier lookups succeed and the exception names month_name.
    missingId: {
      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.month_name;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSchoolEventsNewBinding((LinearLayout) rootView, eventDate, eventName,
          monthName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
