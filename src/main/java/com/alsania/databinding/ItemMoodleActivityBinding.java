/*
 * Binds the item_moodle_activity layout: a CardView root with an ImageView, a nested RecyclerView
 * and a title TextView. inflate produces the view tree, and bind checks for all three children, in
 * that order, before building the instance. The binding only locates the RecyclerView; giving it
 * an adapter or a layout manager is left to callers.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the item_moodle_activity layout.
 */
@SuppressWarnings("ALL")
public final class ItemMoodleActivityBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final CardView rootView;

    /**
     * From R.id.imageViewDropDown
     */
    @NonNull
    public final ImageView imageViewDropDown;

    /**
     * From R.id.recyclerViewModules
     */
    @NonNull
    public final RecyclerView recyclerViewModules;

    /**
     * From R.id.textViewActivityTitle
     */
    @NonNull
    public final TextView textViewActivityTitle;

    /**
     * All three child types differ, so a misordered argument here would fail to compile.
     */
    private ItemMoodleActivityBinding(@NonNull CardView rootView,
            @NonNull ImageView imageViewDropDown, @NonNull RecyclerView recyclerViewModules,
            @NonNull TextView textViewActivityTitle) {
        this.rootView = rootView;
        this.imageViewDropDown = imageViewDropDown;
        this.recyclerViewModules = recyclerViewModules;
        this.textViewActivityTitle = textViewActivityTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoodleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoodleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value as the CardView root. The manual addView below runs
        // only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_moodle_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoodleActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.imageViewDropDown;
            ImageView imageViewDropDown = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDropDown == null) {
                break missingId;
            }

            id = R.id.recyclerViewModules;
            // The lookup happens once, at bind time; rows the RecyclerView creates later are not
            // part of this binding.
            RecyclerView recyclerViewModules = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewModules == null) {
                break missingId;
            }

            id = R.id.textViewActivityTitle;
            TextView textViewActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewActivityTitle == null) {
                break missingId;
            }

            // Reached only if imageViewDropDown, recyclerViewModules and textViewActivityTitle
            // were all found; the CardView cast is checked last.
            return new ItemMoodleActivityBinding((CardView) rootView, imageViewDropDown,
                    recyclerViewModules, textViewActivityTitle);
        }
        // For example, with the drop-down image present but no RecyclerView, the second lookup
        // breaks out and the message names recyclerViewModules.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
