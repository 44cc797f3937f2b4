/*
 * Runs setScaleType after the parent constructor has applied the layout's attributes, so a
 * scaleType given in XML is overridden. FIT_CENTER keeps the aspect ratio and centres the image.
 */
package com.alsania.models;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the layouts declare for full-screen pictures; it scales the image to fit.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
