/*
 * Binds the videos-list layout, which needs no child views here, so the binding holds only its
 * ConstraintLayout root. inflate creates the view and passes it to bind, which checks the view for
 * null and casts it.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alsania.R;

public final class ActivityVideosListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityVideosListBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVideosListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityVideosListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_videos_list, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * With no children to resolve, the only check is for a null root, reported as "rootView"; a
     * root of another type throws ClassCastException in the cast.
     */
    public static ActivityVideosListBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityVideosListBinding((ConstraintLayout) view);
    }
}
