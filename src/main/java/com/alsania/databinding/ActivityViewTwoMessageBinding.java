/*
 * Gives typed access to the nine required child views of the activity_view_two_message layout,
 * including two RecyclerViews, a Button and an EditText. The inflate overloads build the tree from
 * the resource and delegate to bind. bind resolves the children one after another into locals and
 * calls the private constructor only once all nine are found. Any gap ends the labeled block early
 * and becomes a NullPointerException naming the id that failed, and the views found before it are
 * discarded. getRoot returns the LinearLayout root, which has no public field of its own.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityViewTwoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReply;

  @NonNull
  public final EditText editMessages;

  @NonNull
  public final RecyclerView recyclerViewComments;

  @NonNull
  public final RecyclerView recyclerViewUpdates;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbarTwoWayViewMessage;

  /**
   * Parameters follow the order bind passes them in; the two RecyclerViews and three TextViews
   * share types, so swapping neighbours would compile and silently mix up the fields.
   */
  private ActivityViewTwoMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnReply,
      @NonNull EditText editMessages, @NonNull RecyclerView recyclerViewComments,
      @NonNull RecyclerView recyclerViewUpdates, @NonNull RelativeLayout relative,
      @NonNull TextView textViewDate, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbarTwoWayViewMessage) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.editMessages = editMessages;
    this.recyclerViewComments = recyclerViewComments;
    this.recyclerViewUpdates = recyclerViewUpdates;
    this.relative = relative;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.toolbarTwoWayViewMessage = toolbarTwoWayViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTwoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTwoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_two_message, parent, false);
    // Adding after inflation means the parent must be non-null whenever attachToParent is true;
    // otherwise this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTwoMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned right before each lookup, so after a break it names the view that failed; for
    // example, with btn_Reply and editMessages found but recyclerViewComments absent, it holds
    // R.id.recyclerViewComments.
    missingId: {
      id = R.id.btn_Reply;
      Button btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.editMessages;
      EditText editMessages = ViewBindings.findChildViewById(rootView, id);
      if (editMessages == null) {
        break missingId;
      }

      id = R.id.recyclerViewComments;
      RecyclerView recyclerViewComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComments == null) {
        break missingId;
      }

      id = R.id.recyclerViewUpdates;
      RecyclerView recyclerViewUpdates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpdates == null) {
        break missingId;
      }

      // Typed as RelativeLayout; if the view carrying this id is another layout class, the
      // assignment throws ClassCastException instead of taking the null branch.
      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTwoWayViewMessage;
      Toolbar toolbarTwoWayViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTwoWayViewMessage == null) {
        break missingId;
      }

      // This cast to LinearLayout is the only check on the root's type, so a wrong root fails here
      // only after all nine lookups succeed.
      return new ActivityViewTwoMessageBinding((LinearLayout) rootView, btnReply, editMessages,
          recyclerViewComments, recyclerViewUpdates, relative, textViewDate, textViewMessage,
          textViewTitle, toolbarTwoWayViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
