/*
 * Opens the address from the "GPSLINK" extra inside an in-app WebView under the title "Live
 * Location". JavaScript and DOM storage are turned on for pages that need them. Links tapped
 * inside stay in the WebView, and Back walks the page history before it leaves the screen. With no
 * address, or while offline, an alert is shown and nothing loads.
 */
package com.alsania.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ActivityPolicywebViewBinding;

/**
 * Shows a web link inside the app, e.g. the live location (GPS) link of the child's transport.
 * The caller passes the address in the extra "GPSLINK".
 */
public class ActivityCommonWebView extends AppCompatActivity {
    public static final String MODULE = "ActivityCommonWebView";
    public static String TAG = "";

    private ActivityPolicywebViewBinding binding;
    private Context mContext;
    /**
     * Stays "" when the extra is missing, which leads to the "No location link" alert below.
     */
    private String mStrLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPolicywebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        TAG = "onCreate";
        Log.d(MODULE, TAG);

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.toolbarTitle.setText("Live Location");

        if (getIntent().getStringExtra("GPSLINK") != null) {
            mStrLink = getIntent().getStringExtra("GPSLINK");
        }

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself instead of passing
                // it to another app.
                return false;
            }
        });

        // An empty address is checked before connectivity, so a missing link is reported even when
        // the device is offline.
        if (mStrLink.isEmpty()) {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No location link available", 1);
        } else if (AppUtils.isOnline(mContext)) {
            binding.webview.loadUrl(mStrLink);
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the WebView. It leaves the screen only
        // when there is no earlier page.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
