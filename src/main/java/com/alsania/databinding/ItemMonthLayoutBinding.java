/*
 * Binds the item_month_layout layout, whose CardView root contains one TextView for the month
 * name. inflate builds the tree and bind looks up that TextView, so an instance exists only when
 * that view is present.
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

/**
 * View binding for the item_month_layout layout.
 */
@SuppressWarnings("ALL")
public final class ItemMonthLayoutBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final CardView rootView;

    /**
     * From R.id.monthNameTextView
     */
    @NonNull
    public final TextView monthNameTextView;

    private ItemMonthLayoutBinding(@NonNull CardView rootView,
            @NonNull TextView monthNameTextView) {
        this.rootView = rootView;
        this.monthNameTextView = monthNameTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root CardView gets no layout parameters from a container; the
        // three-argument overload with a parent avoids that.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_month_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMonthLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.monthNameTextView;
            // A view found under this ID that is not a TextView throws ClassCastException on
            // assignment instead of reaching the null check.
            TextView monthNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthNameTextView == null) {
                break missingId;
            }

            return new ItemMonthLayoutBinding((CardView) rootView, monthNameTextView);
        }
        // Reached only when monthNameTextView is absent, so the message always ends with
        // id/monthNameTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
