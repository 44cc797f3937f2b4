/*
 * Binds the transport-and-school-fee layout, exposing two CircleImageView images, two TextView
 * labels, a toolbar and the LinearLayout root. Instances come from inflate, which inflates and
 * calls bind, or from bind directly. bind resolves all five children in sequence and throws before
 * construction if any is absent, so no public field is ever null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTransAndSchoolFeeWebBinding implements ViewBinding {
    /**
     * Typed as CircleImageView from the de.hdodenhof library; bind casts the looked-up view to
     * that type.
     */
    public final CircleImageView cardView;
    public final CircleImageView cardView1;
    public final TextView paySchoolFee;
    public final TextView payTransport;
    private final LinearLayout rootView;
    public final Toolbar toolbarMessages;

    private ActivityTransAndSchoolFeeWebBinding(LinearLayout linearLayout, CircleImageView circleImageView, CircleImageView circleImageView2, TextView textView, TextView textView2, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.cardView = circleImageView;
        this.cardView1 = circleImageView2;
        this.paySchoolFee = textView;
        this.payTransport = textView2;
        this.toolbarMessages = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The single-argument form passes no parent, so the layout's root has no parent to build
     * layout parameters from, and the view is left unattached.
     */
    public static ActivityTransAndSchoolFeeWebBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTransAndSchoolFeeWebBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_trans_and_school_fee_web, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityTransAndSchoolFeeWebBinding bind(View view) {
        // Lookups run cardView, cardView1, pay_schoolFee, pay_transport, then toolbar_messages; i
        // tracks the current ID, so the exception names whichever is missing first, for example
        // pay_transport if the first three resolve.
        int i = R.id.cardView;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
        if (circleImageView != null) {
            i = R.id.cardView1;
            CircleImageView circleImageView2 = (CircleImageView) ViewBindings.findChildViewById(view, i);
            if (circleImageView2 != null) {
                i = R.id.pay_schoolFee;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.pay_transport;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.toolbar_messages;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                        if (toolbar != null) {
                            // The root is cast, not looked up, so any root type other than
                            // LinearLayout throws ClassCastException after all five lookups
                            // succeed.
                            return new ActivityTransAndSchoolFeeWebBinding((LinearLayout) view, circleImageView, circleImageView2, textView, textView2, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
