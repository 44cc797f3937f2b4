/*
 * Binds the grid_item layout, a RelativeLayout root with two TextViews, an ImageView and a nested
 * RelativeLayout. inflate builds the tree and hands its root to bind. bind looks each child up by
 * ID and stores them in final fields, or throws a NullPointerException naming the first one
 * absent. After that, callers use the fields and getRoot with no further lookups.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class GridItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the incoming view to RelativeLayout, so a layout whose
     * root differs fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cartBadge;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final RelativeLayout lytBadge;

    @NonNull
    public final TextView tvIconName;

    private GridItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView cartBadge,
            @NonNull ImageView imgIcon, @NonNull RelativeLayout lytBadge,
            @NonNull TextView tvIconName) {
        this.rootView = rootView;
        this.cartBadge = cartBadge;
        this.imgIcon = imgIcon;
        this.lytBadge = lytBadge;
        this.tvIconName = tvIconName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent while returning the root itself. If attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go cart_badge, img_icon, lyt_badge, tv_icon_name, and id is updated before each
        // one. For example, if img_icon is missing, the block exits there with id equal to
        // R.id.img_icon, and lyt_badge and tv_icon_name are never searched.
        missingId: {
            id = R.id.cart_badge;
            TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
            if (cartBadge == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.lyt_badge;
            RelativeLayout lytBadge = ViewBindings.findChildViewById(rootView, id);
            if (lytBadge == null) {
                break missingId;
            }

            id = R.id.tv_icon_name;
            TextView tvIconName = ViewBindings.findChildViewById(rootView, id);
            if (tvIconName == null) {
                break missingId;
            }

            return new GridItemBinding((RelativeLayout) rootView, cartBadge, imgIcon, lytBadge,
                    tvIconName);
        }
        // Converts the last attempted ID to its full resource name so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
