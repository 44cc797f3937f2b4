/*
 * Binds the school-policy layout, exposing its toolbar and the toolbar title text alongside the
 * LinearLayout root. inflate creates the view tree and hands it to bind, which resolves both
 * children or throws a NullPointerException naming the first missing ID.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivitySchoolPolicyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    private ActivitySchoolPolicyBinding(LinearLayout linearLayout, Toolbar toolbar, TextView textView) {
        this.rootView = linearLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySchoolPolicyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes false to the inflater and adds the view manually only when z is true, so the
     * single-argument overload attaches nothing.
     */
    public static ActivitySchoolPolicyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_school_policy, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivitySchoolPolicyBinding bind(View view) {
        int i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
        if (toolbar != null) {
            i = R.id.toolbar_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root itself is cast rather than looked up, so a root that is not a
                // LinearLayout raises ClassCastException here instead of the missing-view error.
                return new ActivitySchoolPolicyBinding((LinearLayout) view, toolbar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
