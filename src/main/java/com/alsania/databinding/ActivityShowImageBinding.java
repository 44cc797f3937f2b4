/*
 * Binds the show-image layout, holding its TouchImageView and toolbar plus the ConstraintLayout
 * root. inflate builds the view hierarchy and passes it to bind, which looks each child up once so
 * later code reads fields instead of searching the tree.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.alsania.models.TouchImageView;

public final class ActivityShowImageBinding implements ViewBinding {
    public final TouchImageView imageViewShowImage;
    private final ConstraintLayout rootView;
    public final Toolbar toolbarShowImage;

    private ActivityShowImageBinding(ConstraintLayout constraintLayout, TouchImageView touchImageView, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.imageViewShowImage = touchImageView;
        this.toolbarShowImage = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityShowImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the view is attached with addView after inflation; a null viewGroup in that
     * case fails with NullPointerException.
     */
    public static ActivityShowImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_show_image, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityShowImageBinding bind(View view) {
        // Lookups run image first, then toolbar; i keeps the ID last tried, so if the image is
        // found but the toolbar is not, the thrown message names toolbarShowImage.
        int i = R.id.imageViewShowImage;
        TouchImageView touchImageView = (TouchImageView) ViewBindings.findChildViewById(view, i);
        if (touchImageView != null) {
            i = R.id.toolbarShowImage;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                return new ActivityShowImageBinding((ConstraintLayout) view, touchImageView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
