package com.alsania.apputil;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

/**
 * The WebView the layouts declare; it builds on a configuration context so that its resources load on every SDK.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.createConfigurationContext(new Configuration()), attrs, defStyleAttr);
    }
}
