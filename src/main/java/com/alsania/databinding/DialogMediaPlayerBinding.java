/*
 * Binds dialog_media_player, a RelativeLayout root with close and play-pause image views, a seek
 * bar, and text views for content, current time and total duration. inflate and bind both resolve
 * all six children before any object exists. The first one missing is reported through a
 * NullPointerException carrying its resource name.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class DialogMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imagePlayPause;

  /**
   * playerSeekBar is only bound here. Its range, progress and listeners are left to callers.
   */
  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final TextView textContent;

  /**
   * The field names keep the layout ids' exact casing, textcurrentTime and texttotalDuration,
   * because each name matches its id.
   */
  @NonNull
  public final TextView textcurrentTime;

  @NonNull
  public final TextView texttotalDuration;

  private DialogMediaPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView imagePlayPause, @NonNull SeekBar playerSeekBar,
      @NonNull TextView textContent, @NonNull TextView textcurrentTime,
      @NonNull TextView texttotalDuration) {
    this.rootView = rootView;
    this.close = close;
    this.imagePlayPause = imagePlayPause;
    this.playerSeekBar = playerSeekBar;
    this.textContent = textContent;
    this.textcurrentTime = textcurrentTime;
    this.texttotalDuration = texttotalDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, and the flag below decides whether the root is
    // added to it.
    View root = inflater.inflate(R.layout.dialog_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.close;
      // Lookups go close, imagePlayPause, playerSeekBar, textContent, textcurrentTime,
      // texttotalDuration. With playerSeekBar missing, two lookups succeed and id is left at
      // R.id.playerSeekBar.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imagePlayPause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.playerSeekBar;
      // Assigning the generic result casts it to SeekBar, so a view of another type under this id
      // throws ClassCastException.
      SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textcurrentTime;
      TextView textcurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textcurrentTime == null) {
        break missingId;
      }

      id = R.id.texttotalDuration;
      TextView texttotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (texttotalDuration == null) {
        break missingId;
      }

      // The RelativeLayout cast is the final check, and it fails if the layout root has another
      // type.
      return new DialogMediaPlayerBinding((RelativeLayout) rootView, close, imagePlayPause,
          playerSeekBar, textContent, textcurrentTime, texttotalDuration);
    }
    // getResourceName turns the integer id into its package:id/name string, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
