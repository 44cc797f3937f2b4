/*
 * Binds R.layout.fragment_view_achievements, exposing a RecyclerView and a TextView under a
 * ConstraintLayout root. inflate creates the layout, optionally adds it to a parent and passes it
 * to bind. bind looks up both children by ID before building the holder. Any missing child stops
 * bind with a NullPointerException naming its ID, so no holder exists with a null field.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentViewAchievementsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewAchievements;

    @NonNull
    public final TextView textViewNoAchievements;

    /**
     * Private, so the only way to obtain an instance is bind or inflate.
     */
    private FragmentViewAchievementsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewAchievements,
            @NonNull TextView textViewNoAchievements) {
        this.rootView = rootView;
        this.recyclerViewAchievements = recyclerViewAchievements;
        this.textViewNoAchievements = textViewNoAchievements;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewAchievementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; adding to the parent happens below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_view_achievements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewAchievementsBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block by break skips the return and reaches the throw, with id
        // still set to the lookup that returned null, for example R.id.textViewNoAchievements when
        // only the RecyclerView was found.
        missingId: {
            id = R.id.recyclerViewAchievements;
            RecyclerView recyclerViewAchievements = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAchievements == null) {
                break missingId;
            }

            id = R.id.textViewNoAchievements;
            TextView textViewNoAchievements = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoAchievements == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root view is not a ConstraintLayout.
            return new FragmentViewAchievementsBinding((ConstraintLayout) rootView,
                    recyclerViewAchievements, textViewNoAchievements);
        }
        // getResourceName converts the int ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
