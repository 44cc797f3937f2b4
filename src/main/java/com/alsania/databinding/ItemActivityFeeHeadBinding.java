/*
 * Binds the item_activity_fee_head layout, a RelativeLayout root with a CheckBox and a TextView.
 * inflate builds the tree and passes its root to bind, which finds both children by ID and stores
 * them in final fields. bind throws a NullPointerException naming the first child that is absent.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemActivityFeeHeadBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The cast in bind requires a RelativeLayout root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView headName;

    private ItemActivityFeeHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkbox, @NonNull TextView headName) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.headName = headName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityFeeHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityFeeHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent only for layout params keeps the return value the layout root. addView runs
        // only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_activity_fee_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityFeeHeadBinding bind(@NonNull View rootView) {
        int id;
        // checkbox is looked up before headName, and id is set before each lookup. A layout
        // lacking both views therefore reports checkbox, and headName is not searched.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.headName;
            TextView headName = ViewBindings.findChildViewById(rootView, id);
            if (headName == null) {
                break missingId;
            }

            // Reached only when both children were found. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ItemActivityFeeHeadBinding((RelativeLayout) rootView, checkbox, headName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
