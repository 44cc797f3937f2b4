/*
 * Binds R.layout.fragment_vanavil_home, holding its TabLayout and ViewPager beside the
 * ConstraintLayout root. inflate creates the layout and hands the new root to bind. bind finds
 * both views by ID and builds the holder, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alsania.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentVanavilHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayoutVanavil;

    @NonNull
    public final ViewPager viewPagerVanavil;

    private FragmentVanavilHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayoutVanavil, @NonNull ViewPager viewPagerVanavil) {
        this.rootView = rootView;
        this.tabLayoutVanavil = tabLayoutVanavil;
        this.viewPagerVanavil = viewPagerVanavil;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVanavilHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVanavilHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below; here the parent only shapes the root's layout
        // params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vanavil_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVanavilHomeBinding bind(@NonNull View rootView) {
        int id;
        // The two lookups run in order, tabLayoutVanavil first, and a break leaves id at the ID
        // that failed, so if both views are missing the error names only tabLayoutVanavil.
        missingId: {
            id = R.id.tabLayoutVanavil;
            TabLayout tabLayoutVanavil = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutVanavil == null) {
                break missingId;
            }

            id = R.id.viewPagerVanavil;
            ViewPager viewPagerVanavil = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerVanavil == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new FragmentVanavilHomeBinding((ConstraintLayout) rootView, tabLayoutVanavil,
                    viewPagerVanavil);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
