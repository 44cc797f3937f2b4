/*
 * Binds the grid_item_layout layout, a CardView root containing one TextView with the
 * classNameTextView ID. inflate builds the tree, and bind finds that child and stores it with the
 * root, or throws if it is absent.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class GridItemLayoutBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The cast in bind requires the layout's root to be a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView classNameTextView;

    private GridItemLayoutBinding(@NonNull CardView rootView,
            @NonNull TextView classNameTextView) {
        this.rootView = rootView;
        this.classNameTextView = classNameTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens through addView, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.grid_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridItemLayoutBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block. The same ID constant serves both the
        // lookup and the error message.
        TextView classNameTextView = ViewBindings.findChildViewById(rootView, R.id.classNameTextView);
        if (classNameTextView == null) {
            // The resource name in package:type/entry form tells the maintainer which view the
            // layout lacks.
            String missingId = rootView.getResources().getResourceName(R.id.classNameTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the TextView was found. The cast throws ClassCastException if the root
        // is not a CardView.
        return new GridItemLayoutBinding((CardView) rootView, classNameTextView);
    }
}
