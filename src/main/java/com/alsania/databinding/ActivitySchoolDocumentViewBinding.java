/*
 * Wraps the inflated school-document-view layout, holding direct references to its three buttons,
 * its toolbar and its LinearLayout root so callers avoid repeated lookups. Callers get an instance
 * from inflate, which inflates the layout and delegates to bind, or by calling bind on a view that
 * is already inflated. bind either resolves every required child or throws, so a constructed
 * instance never holds a null field.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivitySchoolDocumentViewBinding implements ViewBinding {
    public final Button btn1;
    public final Button btn2;
    public final Button btn3;
    /**
     * bind sets both rootView and rl from the same LinearLayout, so they refer to one object.
     */
    private final LinearLayout rootView;
    public final LinearLayout rl;
    public final Toolbar toolbarMessages;

    private ActivitySchoolDocumentViewBinding(LinearLayout linearLayout, Button button, Button button2, Button button3, LinearLayout linearLayout2, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.btn1 = button;
        this.btn2 = button2;
        this.btn3 = button3;
        this.rl = linearLayout2;
        this.toolbarMessages = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySchoolDocumentViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout parameters, then adds
     * the view itself when z is true; viewGroup must be non-null in that case.
     */
    public static ActivitySchoolDocumentViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_school_document_view, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivitySchoolDocumentViewBinding bind(View view) {
        // i is overwritten before each lookup, so a null result makes the exception below name
        // that ID; if btn1 and btn2 resolve but btn3 does not, the message reports btn3's resource
        // name.
        int i = R.id.btn1;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btn2;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.btn3;
                Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                if (button3 != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.toolbar_messages;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        return new ActivitySchoolDocumentViewBinding(linearLayout, button, button2, button3, linearLayout, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
