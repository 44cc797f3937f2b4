/*
 * Binds the update-password layout, holding a button, a checkbox, two EditText fields, an image, a
 * RelativeLayout, a TextView and the ConstraintLayout root. Callers get an instance from inflate,
 * which inflates and delegates to bind, or from bind on an inflated view. bind resolves seven
 * children in a fixed order and only then constructs the binding, so every public field is
 * non-null. layoutRoot and rootView are both set to the root view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
    public final Button buttonChangePassword;
    public final AppCompatCheckBox checkboxChangePassword;
    public final EditText editTextEnterPassword;
    public final EditText editTextReEnterPassword;
    public final ImageView imageViewSplashIcon;
    /**
     * Not a child lookup: bind assigns the root view here, the same object as rootView.
     */
    public final ConstraintLayout layoutRoot;
    public final RelativeLayout layoutSchoolLogo;
    private final ConstraintLayout rootView;
    public final TextView textView;

    private ActivityUpdatePasswordBinding(ConstraintLayout constraintLayout, Button button, AppCompatCheckBox appCompatCheckBox, EditText editText, EditText editText2, ImageView imageView, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.buttonChangePassword = button;
        this.checkboxChangePassword = appCompatCheckBox;
        this.editTextEnterPassword = editText;
        this.editTextReEnterPassword = editText2;
        this.imageViewSplashIcon = imageView;
        this.layoutRoot = constraintLayout2;
        this.layoutSchoolLogo = relativeLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityUpdatePasswordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attach stays false in the inflater call, so z alone decides whether addView runs; a true z
     * with a null viewGroup throws NullPointerException.
     */
    public static ActivityUpdatePasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_update_password, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityUpdatePasswordBinding bind(View view) {
        // Each lookup sets i first, and a null result sends control to the throw with that ID; for
        // example, if both EditText fields exist but imageViewSplashIcon does not, the message
        // names imageViewSplashIcon.
        int i = R.id.buttonChangePassword;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.checkboxChangePassword;
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
            if (appCompatCheckBox != null) {
                i = R.id.editTextEnterPassword;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = R.id.editTextReEnterPassword;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText2 != null) {
                        i = R.id.imageViewSplashIcon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            // The root cast comes after five lookups, so a root that is not a
                            // ConstraintLayout raises ClassCastException only when those five
                            // children are present.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.layoutSchoolLogo;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                i = R.id.textView;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    // constraintLayout is passed twice, filling both rootView and
                                    // layoutRoot.
                                    return new ActivityUpdatePasswordBinding(constraintLayout, button, appCompatCheckBox, editText, editText2, imageView, constraintLayout, relativeLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the last ID tried, not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
