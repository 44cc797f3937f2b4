/*
 * Binds the splash layout, holding six plain line views, the splash icon, a progress bar, a logo
 * container, two text views and the ConstraintLayout root. Instances come from inflate, which
 * inflates and defers to bind, or from bind on an existing view. bind resolves eleven children in
 * a fixed order and constructs the instance only when every one is present. Both rootView and
 * parentLyt receive the root, so they are the same object.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * The six line fields are typed as plain View, so callers that need a subtype must cast them.
     */
    public final View fifthLine;
    public final View firstLine;
    public final View fourthLine;
    public final ImageView imageViewSplashIcon;
    public final ProgressBar imgProgress;
    public final RelativeLayout logo;
    public final ConstraintLayout parentLyt;
    public final View secondLine;
    public final View sixthLine;
    private final ConstraintLayout rootView;
    public final View thirdLine;
    public final TextView tvCopyright;
    public final TextView txtAppName;

    /**
     * Arguments arrive in the order bind passes them, not in field order; when called from bind,
     * constraintLayout and constraintLayout2 are the same view.
     */
    private ActivitySplashBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, ImageView imageView, ProgressBar progressBar, RelativeLayout relativeLayout, ConstraintLayout constraintLayout2, View view4, View view5, View view6, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.fifthLine = view;
        this.firstLine = view2;
        this.fourthLine = view3;
        this.imageViewSplashIcon = imageView;
        this.imgProgress = progressBar;
        this.logo = relativeLayout;
        this.parentLyt = constraintLayout2;
        this.secondLine = view4;
        this.sixthLine = view5;
        this.thirdLine = view6;
        this.tvCopyright = textView;
        this.txtAppName = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches the view; addView runs here only when z is true, so viewGroup
     * may be null only when z is false.
     */
    public static ActivitySplashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivitySplashBinding bind(View view) {
        // Each step sets i before its lookup and nests one level deeper only on success, so the
        // first null result falls through to the throw with i still holding that ID.
        int i = R.id.fifth_line;
        View fifthLine = ViewBindings.findChildViewById(view, i);
        if (fifthLine != null) {
            i = R.id.first_line;
            View firstLine = ViewBindings.findChildViewById(view, i);
            if (firstLine != null) {
                i = R.id.fourth_line;
                View fourthLine = ViewBindings.findChildViewById(view, i);
                if (fourthLine != null) {
                    i = R.id.imageViewSplashIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.img_progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progressBar != null) {
                            i = R.id.logo;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                // The root cast happens only after the first six lookups succeed,
                                // so a wrongly typed root surfaces as ClassCastException only once
                                // those children exist; if any of them is missing, the
                                // missing-view exception comes first.
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                i = R.id.second_line;
                                View secondLine = ViewBindings.findChildViewById(view, i);
                                if (secondLine != null) {
                                    i = R.id.sixth_line;
                                    View sixthLine = ViewBindings.findChildViewById(view, i);
                                    if (sixthLine != null) {
                                        i = R.id.third_line;
                                        View thirdLine = ViewBindings.findChildViewById(view, i);
                                        if (thirdLine != null) {
                                            i = R.id.tv_copyright;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.txt_app_name;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    // constraintLayout2 is passed twice, filling both
                                                    // rootView and parentLyt.
                                                    return new ActivitySplashBinding(constraintLayout2, fifthLine, firstLine, fourthLine, imageView, progressBar, relativeLayout, constraintLayout2, secondLine, sixthLine, thirdLine, textView, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message; for
        // example, if the first eight lookups succeed and third_line is absent, the message
        // reports third_line's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
