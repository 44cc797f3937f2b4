/*
 * Binds the homework_item layout, a CardView root with five TextViews and a LinearLayout. inflate
 * builds the tree and passes the root to bind. bind resolves the six children by ID in declaration
 * order and keeps them in final fields for direct access. The first child that cannot be found
 * ends binding with a NullPointerException carrying that child's resource name.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class HomeworkItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The cast in bind means the layout's root must be a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout lyt;

    @NonNull
    public final TextView staffName;

    @NonNull
    public final TextView subjectInitials;

    @NonNull
    public final TextView subjectName;

    @NonNull
    public final TextView text;

    private HomeworkItemBinding(@NonNull CardView rootView, @NonNull TextView description,
            @NonNull LinearLayout lyt, @NonNull TextView staffName,
            @NonNull TextView subjectInitials, @NonNull TextView subjectName,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.description = description;
        this.lyt = lyt;
        this.staffName = staffName;
        this.subjectInitials = subjectInitials;
        this.subjectName = subjectName;
        this.text = text;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeworkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeworkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and the returned view is the layout root. addView is
        // called only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.homework_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeworkItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so after a break id identifies the missing view.
        // For example, if description, lyt, staffName, subject_initials and subject_name are found
        // but text is not, id equals R.id.text when control reaches the throw.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.lyt;
            LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
            if (lyt == null) {
                break missingId;
            }

            id = R.id.staffName;
            TextView staffName = ViewBindings.findChildViewById(rootView, id);
            if (staffName == null) {
                break missingId;
            }

            id = R.id.subject_initials;
            TextView subjectInitials = ViewBindings.findChildViewById(rootView, id);
            if (subjectInitials == null) {
                break missingId;
            }

            id = R.id.subject_name;
            TextView subjectName = ViewBindings.findChildViewById(rootView, id);
            if (subjectName == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Runs only when all six lookups returned views, so none of the stored fields is null.
            return new HomeworkItemBinding((CardView) rootView, description, lyt, staffName,
                    subjectInitials, subjectName, text);
        }
        // The ID left in id is turned into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
