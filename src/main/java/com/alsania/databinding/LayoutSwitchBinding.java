/*
 * Binds a CardView row made of an ImageView, a SwitchCompat and a title TextView. The inflate
 * overloads load the layout and pass its root to bind. bind looks the three views up in a fixed
 * order and throws on the first one that is missing. Otherwise it casts the root to CardView and
 * builds the instance, whose fields never change afterwards.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonAOK;

  /**
   * Found through the id drawer_switch; field names are camel case while ids may use underscores,
   * so renaming one does not rename the other.
   */
  @NonNull
  public final SwitchCompat drawerSwitch;

  @NonNull
  public final TextView textViewATitle;

  private LayoutSwitchBinding(@NonNull CardView rootView, @NonNull ImageView buttonAOK,
      @NonNull SwitchCompat drawerSwitch, @NonNull TextView textViewATitle) {
    this.rootView = rootView;
    this.buttonAOK = buttonAOK;
    this.drawerSwitch = drawerSwitch;
    this.textViewATitle = textViewATitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent alone decides whether addView
    // runs, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id an error reports when several views are missing:
      // buttonAOK is checked first, so it is reported even if the others are absent as well.
      id = R.id.buttonAOK;
      ImageView buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
        break missingId;
      }

      id = R.id.drawer_switch;
      SwitchCompat drawerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (drawerSwitch == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new LayoutSwitchBinding((CardView) rootView, buttonAOK, drawerSwitch, textViewATitle);
    }
    // If buttonAOK is found but drawer_switch is absent, id is R.id.drawer_switch and the message
    // ends with a name of the form package:id/drawer_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
