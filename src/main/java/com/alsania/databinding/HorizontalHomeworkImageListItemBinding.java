/*
 * Binds the horizontal_homework_image_list_item layout, whose root view is itself a
 * CircleImageView. There is no child lookup, so the image field and the root refer to the same
 * object.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HorizontalHomeworkImageListItemBinding implements ViewBinding {
    /**
     * Same reference as image, returned by getRoot.
     */
    @NonNull
    private final CircleImageView rootView;

    @NonNull
    public final CircleImageView image;

    private HorizontalHomeworkImageListItemBinding(@NonNull CircleImageView rootView,
            @NonNull CircleImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public CircleImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalHomeworkImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalHomeworkImageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params and attaches only on request, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.horizontal_homework_image_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalHomeworkImageListItemBinding bind(@NonNull View rootView) {
        // Fails with a NullPointerException labelled rootView before any cast when a null view is
        // passed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a CircleImageView. Because both
        // fields receive this one reference, changes made through image show on the root.
        CircleImageView image = (CircleImageView) rootView;

        return new HorizontalHomeworkImageListItemBinding((CircleImageView) rootView, image);
    }
}
