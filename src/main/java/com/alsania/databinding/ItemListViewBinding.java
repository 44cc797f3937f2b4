/*
 * Wraps the RelativeLayout root of item_list_view and its single TextView, which bind finds after
 * either inflate overload builds the tree. bind throws a NullPointerException naming the ID when
 * the TextView is absent, so every built instance holds both views.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the item_list_view layout.
 */
@SuppressWarnings("ALL")
public final class ItemListViewBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * From R.id.tv_list_item
     */
    @NonNull
    public final TextView tvListItem;

    private ItemListViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvListItem) {
        this.rootView = rootView;
        this.tvListItem = tvListItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached against the parent so the root gets layout parameters, then adds the
        // view by hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.tv_list_item;
            TextView tvListItem = ViewBindings.findChildViewById(rootView, id);
            if (tvListItem == null) {
                break missingId;
            }

            // The cast needs the root itself to be a RelativeLayout; the lookup for tv_list_item
            // starts from the root and looks among its children.
            return new ItemListViewBinding((RelativeLayout) rootView, tvListItem);
        }
        // With only one lookup, id here is always R.id.tv_list_item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
