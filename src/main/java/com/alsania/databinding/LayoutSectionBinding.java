/*
 * Binds a CardView section header that holds a label and a ToggleButton. The inflate overloads
 * load the layout and pass its root to bind. bind looks up text_section and then
 * toggle_button_section, and builds the instance only when both are present.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class LayoutSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textSection;

  @NonNull
  public final ToggleButton toggleButtonSection;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that both view
   * fields are non-null.
   */
  private LayoutSectionBinding(@NonNull CardView rootView, @NonNull TextView textSection,
      @NonNull ToggleButton toggleButtonSection) {
    this.rootView = rootView;
    this.textSection = textSection;
    this.toggleButtonSection = toggleButtonSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned View is the section's own CardView root; attachToParent
    // true then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_section;
      TextView textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      id = R.id.toggle_button_section;
      ToggleButton toggleButtonSection = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonSection == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after both lookups have
      // succeeded.
      return new LayoutSectionBinding((CardView) rootView, textSection, toggleButtonSection);
    }
    // If text_section is found and toggle_button_section is not, id is R.id.toggle_button_section
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
