/*
 * Binds the event row layout, a RelativeLayout with date, event and month labels, to typed fields.
 * inflate creates R.layout.event_row and passes its root to bind, or callers call bind on an
 * existing row. bind looks up the three label ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class EventRowBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts its argument to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDateItem;

  @NonNull
  public final TextView tvEventItem;

  @NonNull
  public final TextView tvMonthItem;

  private EventRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDateItem,
      @NonNull TextView tvEventItem, @NonNull TextView tvMonthItem) {
    this.rootView = rootView;
    this.tvDateItem = tvDateItem;
    this.tvEventItem = tvEventItem;
    this.tvMonthItem = tvMonthItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the row root
    // from the parent and still return the row itself. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // For a row holding tv_date_item and tv_month_item but no tv_event_item, the second lookup
    // breaks with id at R.id.tv_event_item, and tv_month_item is never checked.
    missingId: {
      id = R.id.tv_date_item;
      TextView tvDateItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDateItem == null) {
        break missingId;
      }

      id = R.id.tv_event_item;
      TextView tvEventItem = ViewBindings.findChildViewById(rootView, id);
      if (tvEventItem == null) {
        break missingId;
      }

      id = R.id.tv_month_item;
      TextView tvMonthItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthItem == null) {
        break missingId;
      }

      return new EventRowBinding((RelativeLayout) rootView, tvDateItem, tvEventItem, tvMonthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
