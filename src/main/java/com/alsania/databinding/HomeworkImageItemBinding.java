/*
 * Binds the homework_image_item layout, a CardView root holding the same views as
 * HomeworkItemBinding plus horizontalRecyclerView. inflate creates the tree and passes its root to
 * bind. bind looks up seven children by ID in a fixed order and stores them in final fields, so
 * callers such as list adapters can fill the item without searching again. A missing child stops
 * binding with a NullPointerException naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class HomeworkImageItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the incoming view to CardView, so any other root type
     * fails with ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final RecyclerView horizontalRecyclerView;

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

    private HomeworkImageItemBinding(@NonNull CardView rootView, @NonNull TextView description,
            @NonNull RecyclerView horizontalRecyclerView, @NonNull LinearLayout lyt,
            @NonNull TextView staffName, @NonNull TextView subjectInitials,
            @NonNull TextView subjectName, @NonNull TextView text) {
        this.rootView = rootView;
        this.description = description;
        this.horizontalRecyclerView = horizontalRecyclerView;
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
    public static HomeworkImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeworkImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false yields the layout root with params
        // fitting parent. The later addView runs only when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.homework_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeworkImageItemBinding bind(@NonNull View rootView) {
        int id;
        // Order is description, horizontal_recycler_view, lyt, staffName, subject_initials,
        // subject_name, text, and id is set before each search. If only subject_name is absent,
        // the first five succeed, the block exits with id equal to R.id.subject_name, and text is
        // never looked up.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.horizontal_recycler_view;
            // The generic lookup returns whatever type the variable declares. A view with this ID
            // that is not a RecyclerView fails at this assignment with ClassCastException rather
            // than returning null.
            RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalRecyclerView == null) {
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

            // Reached only after all seven views were found, so every field is non-null.
            return new HomeworkImageItemBinding((CardView) rootView, description,
                    horizontalRecyclerView, lyt, staffName, subjectInitials, subjectName, text);
        }
        // Reports the full resource name of the ID held in id, which is the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
