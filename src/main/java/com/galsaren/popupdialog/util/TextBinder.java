/*
 * Applies the dialogTextColor attribute to text views in the dialog layouts, so each colour in the
 * dialog data reaches its view.
 */
package com.galsaren.popupdialog.util;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for the dialogs' text colours.
 */
public class TextBinder {

    /**
     * Sets the colour resource on the view; a value that is not a resource is taken as a colour
     * itself, and null keeps the colour the layout gave.
     */
    @BindingAdapter("dialogTextColor")
    public static void setDialogTextColor(TextView view, @ColorRes Integer color) {
        if (color == null) return;
        try {
            // getColor throws NotFoundException for a number that is no colour resource, and the
            // catch then sets the number itself as an ARGB colour.
            view.setTextColor(ContextCompat.getColor(view.getContext(), color));
        } catch (Resources.NotFoundException e) {
            view.setTextColor(color);
        }
    }
}
