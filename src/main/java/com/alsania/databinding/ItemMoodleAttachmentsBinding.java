/*
 * Binds the item_moodle_attachments layout: a CardView root with two ImageViews, a ProgressBar and
 * a file-size TextView. inflate builds the view tree, and bind resolves the four children in
 * declaration order. bind builds the binding only when all four are present and otherwise throws,
 * naming the first missing ID. The instance just exposes these views; callers set whatever they
 * show.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the item_moodle_attachments layout.
 */
@SuppressWarnings("ALL")
public final class ItemMoodleAttachmentsBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final CardView rootView;

    /**
     * From R.id.imageViewDownload
     */
    @NonNull
    public final ImageView imageViewDownload;

    /**
     * From R.id.imageViewFile
     */
    @NonNull
    public final ImageView imageViewFile;

    /**
     * From R.id.progressBar
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * From R.id.textViewFileSize
     */
    @NonNull
    public final TextView textViewFileSize;

    /**
     * imageViewDownload and imageViewFile share a type, so bind must pass them in this order, or
     * the two fields would point at each other's views without any compile error.
     */
    private ItemMoodleAttachmentsBinding(@NonNull CardView rootView,
            @NonNull ImageView imageViewDownload, @NonNull ImageView imageViewFile,
            @NonNull ProgressBar progressBar, @NonNull TextView textViewFileSize) {
        this.rootView = rootView;
        this.imageViewDownload = imageViewDownload;
        this.imageViewFile = imageViewFile;
        this.progressBar = progressBar;
        this.textViewFileSize = textViewFileSize;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoodleAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoodleAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned root is the CardView. The parent, if given, only
        // supplies layout parameters until addView runs when attachToParent is true.
        View root = inflater.inflate(R.layout.item_moodle_attachments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoodleAttachmentsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.imageViewDownload;
            ImageView imageViewDownload = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDownload == null) {
                break missingId;
            }

            id = R.id.imageViewFile;
            ImageView imageViewFile = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFile == null) {
                break missingId;
            }

            // R.id.progressBar is shared with ItemMessageProgressBarBinding; the search starts
            // from this rootView, so only a progress bar inside this row is found.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textViewFileSize;
            TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
            if (textViewFileSize == null) {
                break missingId;
            }

            // All four children exist at this point, but the root must still be a CardView or the
            // cast throws ClassCastException.
            return new ItemMoodleAttachmentsBinding((CardView) rootView, imageViewDownload,
                    imageViewFile, progressBar, textViewFileSize);
        }
        // For example, with both images present but no progress bar, id holds R.id.progressBar and
        // the message names it, even if textViewFileSize is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
