/*
 * Hosts a WebView that loads either the intent's data URI or AppUtils.G_SCHOOL_WEBSITE, titled by
 * the URI's last path segment or by "Fee Payment". Back steps through the page history before
 * leaving, so a caller waiting on onActivityResult hears back only when the parent leaves the
 * first page.
 */
package com.alsania.view.activities.payment;

import android.content.Context;
import android.net.Uri;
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
 * A web page inside the app. It shows the address in the intent's data (e.g. the digital ID card
 * file) or, when there is none, the school's web payment page (the school website the login
 * returned), for schools that take fees on their own site.
 */
public class ActivityPaymentWebPage extends AppCompatActivity {
    public static final String MODULE = "ActivityPaymentWebPage";
    public static String TAG = "";

    private ActivityPolicywebViewBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPolicywebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setBuiltInZoomControls(true);
        binding.webview.getSettings().setDisplayZoomControls(false);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        String url;
        Uri data = getIntent().getData();
        if (data != null) {
            url = data.toString();
            // E.g. a data path ending in card.pdf titles the screen "card.pdf"; a URI with no path
            // segment gives an empty title.
            String name = data.getLastPathSegment();
            binding.toolbarTitle.setText(name != null ? name : "");
        } else {
            url = AppUtils.G_SCHOOL_WEBSITE;
            binding.toolbarTitle.setText("Fee Payment");
        }

        TAG = "onCreate";
        Log.d(MODULE, TAG + " " + url);

        // Null, blank or the literal "NA" all mean nothing is loaded and only the alert appears.
        if (url == null || url.trim().isEmpty() || url.equals("NA")) {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    "Online payment page is not available. Please contact school admin.", 1);
        } else if (AppUtils.isOnline(mContext)) {
            binding.webview.loadUrl(url.trim());
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are stepped back one at a time; only from the first page
        // does back close the screen.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
