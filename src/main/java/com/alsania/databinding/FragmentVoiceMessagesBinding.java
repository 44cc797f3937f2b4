/*
 * Wraps the fragment_voice_messages layout so callers reach its views through fields instead of
 * repeated lookups. inflate builds the view tree and passes its root to bind. bind finds the
 * RecyclerView and the TextView by ID and stores them, with the RelativeLayout root, in final
 * fields. If either view is absent, bind throws.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentVoiceMessagesBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the view it receives to RelativeLayout,
     * so a layout with a root of another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewVoiceMessage;

    @NonNull
    public final TextView tvNoVoiceMessages;

    private FragmentVoiceMessagesBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerViewVoiceMessage, @NonNull TextView tvNoVoiceMessages) {
        this.rootView = rootView;
        this.recyclerViewVoiceMessage = recyclerViewVoiceMessage;
        this.tvNoVoiceMessages = tvNoVoiceMessages;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoiceMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoiceMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while still returning the layout's own root, which is what bind needs. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_voice_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoiceMessagesBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out leaves id naming the first view not
        // found. Lookups run in field order, so a layout missing both views reports
        // recycler_view_voice_message.
        missingId: {
            id = R.id.recycler_view_voice_message;
            RecyclerView recyclerViewVoiceMessage = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewVoiceMessage == null) {
                break missingId;
            }

            id = R.id.tv_no_voice_messages;
            TextView tvNoVoiceMessages = ViewBindings.findChildViewById(rootView, id);
            if (tvNoVoiceMessages == null) {
                break missingId;
            }

            return new FragmentVoiceMessagesBinding((RelativeLayout) rootView,
                    recyclerViewVoiceMessage, tvNoVoiceMessages);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
