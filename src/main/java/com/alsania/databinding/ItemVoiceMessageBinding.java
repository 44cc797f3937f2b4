/*
 * Holds typed references to the views of one voice-message item layout, so callers do not look
 * each view up themselves. Both inflate overloads load the layout and pass its root to bind. bind
 * finds six descendants by id, stops at the first one that is absent, and only then builds the
 * instance with the root cast to RelativeLayout. Every field is final and is set once in the
 * private constructor.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemVoiceMessageBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy and the value getRoot returns; it is a different object from
   * layoutRoot, which is a CardView found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView layoutRoot;

  @NonNull
  public final ImageView newMessage;

  @NonNull
  public final ImageView playAudio;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTime;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ItemVoiceMessageBinding(@NonNull RelativeLayout rootView, @NonNull CardView layoutRoot,
      @NonNull ImageView newMessage, @NonNull ImageView playAudio,
      @NonNull TextView textViewContent, @NonNull TextView textViewDate,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.newMessage = newMessage;
    this.playAudio = playAudio;
    this.textViewContent = textViewContent;
    this.textViewDate = textViewDate;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the layout's own root and
   * parent only supplies layout parameters. Attaching is done separately by addView, which means
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutRoot;
      CardView layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.new_message;
      ImageView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.play_audio;
      ImageView playAudio = ViewBindings.findChildViewById(rootView, id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if rootView is not a
      // RelativeLayout.
      return new ItemVoiceMessageBinding((RelativeLayout) rootView, layoutRoot, newMessage,
          playAudio, textViewContent, textViewDate, textViewTime);
    }
    // Reached only through a break, when id holds the first id that was not found. If layoutRoot
    // and new_message are found but play_audio is not, id is R.id.play_audio and the message ends
    // with a name of the form package:id/play_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
