/*
 * Gives typed access to the LinearLayout root and the single ProgressBar of the
 * item_message_progress_bar_ layout, using the same inflate-then-bind flow as the other row
 * bindings. bind rejects a tree lacking R.id.progressBar with a NullPointerException.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the item_message_progress_bar_ layout.
 */
@SuppressWarnings("ALL")
public final class ItemMessageProgressBarBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * From R.id.progressBar
     */
    @NonNull
    public final ProgressBar progressBar;

    private ItemMessageProgressBarBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters here; it receives the
        // view only through the addView below.
        View root = inflater.inflate(R.layout.item_message_progress_bar_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageProgressBarBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.progressBar;
            // R.id.progressBar is the same ID constant that ItemMoodleAttachmentsBinding looks up.
            // Each search starts from its own root, so the two layouts do not interfere.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, even
            // though the ProgressBar was found.
            return new ItemMessageProgressBarBinding((LinearLayout) rootView, progressBar);
        }
        // At this point id can only be R.id.progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
