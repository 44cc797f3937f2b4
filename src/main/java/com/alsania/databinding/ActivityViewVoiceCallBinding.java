/*
 * Binds the activity_view_voice_call layout to its message list, toolbar and tv_no_voice_messages
 * text. The layout's RelativeLayout root is exposed both through getRoot and as lytMain. inflate
 * always inflates detached and then hands the root to bind. bind casts the root, looks up the
 * three children by id in order, and throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityViewVoiceCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself; bind sets it from the cast, so lytMain is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout lytMain;

  @NonNull
  public final RecyclerView recyclerViewVoiceMessage;

  @NonNull
  public final Toolbar toolbarVoicecall;

  @NonNull
  public final TextView tvNoVoiceMessages;

  private ActivityViewVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lytMain, @NonNull RecyclerView recyclerViewVoiceMessage,
      @NonNull Toolbar toolbarVoicecall, @NonNull TextView tvNoVoiceMessages) {
    this.rootView = rootView;
    this.lytMain = lytMain;
    this.recyclerViewVoiceMessage = recyclerViewVoiceMessage;
    this.toolbarVoicecall = toolbarVoicecall;
    this.tvNoVoiceMessages = tvNoVoiceMessages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater apply the root's layout_ attributes from its XML,
    // even when the result is not attached.
    View root = inflater.inflate(R.layout.activity_view_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewVoiceCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with ClassCastException and never
      // reaches the missing-id message.
      RelativeLayout lytMain = (RelativeLayout) rootView;

      id = R.id.recycler_view_voice_message;
      RecyclerView recyclerViewVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVoiceMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_voicecall;
      Toolbar toolbarVoicecall = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVoicecall == null) {
        break missingId;
      }

      id = R.id.tv_no_voice_messages;
      TextView tvNoVoiceMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVoiceMessages == null) {
        break missingId;
      }

      return new ActivityViewVoiceCallBinding((RelativeLayout) rootView, lytMain,
          recyclerViewVoiceMessage, toolbarVoicecall, tvNoVoiceMessages);
    }
    // Only a failed lookup gets here; id is the one last assigned, such as R.id.toolbar_voicecall
    // when the list exists but the toolbar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
