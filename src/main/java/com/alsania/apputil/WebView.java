/*
 * Subclasses the platform WebView and only changes the context it is built on.
 */
package com.alsania.apputil;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

/**
 * The WebView the layouts declare; it builds on a configuration context so that its resources load on every SDK.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        // The context comes from createConfigurationContext with an empty Configuration. The
        // layout attributes and the platform's default webViewStyle are passed on to the
        // three-argument constructor.
        super(context.createConfigurationContext(new Configuration()), attrs, android.R.attr.webViewStyle);
    }
}
