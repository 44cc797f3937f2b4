/*
 * Takes a document address from the "FILE_URL" extra and shows it in a WebView, first turning
 * office and PDF addresses into viewer addresses. onCreate trims the extra, titles the toolbar
 * with the address's last path segment and configures the WebView; loadDocument is the single
 * loader used at start and by the refresh button, and it checks the connection before every load.
 * Back first steps through the WebView's history before leaving the screen.
 */
package com.alsania.view.activities;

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
import com.alsania.databinding.ActivityWebViewDocumentBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Shows a school document (rules, house team, school time, weekly or lesson plan) from its web
 * address, passed in the extra "FILE_URL". A WebView cannot draw office or PDF files itself, so
 * those are opened through an online document viewer; other addresses are loaded as they are.
 */
public class ActivityWebViewDocument extends AppCompatActivity {
    public static final String MODULE = "ActivityWebViewDocument";
    public static String TAG = "";

    /** Online document viewer; fixed address, through AppUtils.address. */
    private static final String DOCUMENT_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url=";
    /**
     * Compared with the lower-cased extension taken from the address path, so "PLAN.PDF" matches
     * "pdf".
     */
    private static final String[] DOCUMENT_EXTENSIONS = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"};

    private ActivityWebViewDocumentBinding binding;
    private Context mContext;
    /**
     * Starts empty so that a missing extra leaves "", which onCreate answers with an alert instead
     * of a load.
     */
    private String mStrUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String fileUrl = getIntent().getStringExtra("FILE_URL");
        if (fileUrl != null) {
            mStrUrl = fileUrl.trim();
        }

        // For a path ending "/files/plan.pdf" the title is "plan.pdf"; an address with no path
        // segments gives null and the title "Document".
        String name = Uri.parse(mStrUrl).getLastPathSegment();
        binding.toolbarTitle.setText(name != null ? name : "Document");

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        // Returning false lets the WebView follow links itself instead of handing them to another
        // app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // Refresh runs the same connection check and load as the first load.
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDocument();
            }
        });

        if (mStrUrl.isEmpty()) {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No document available", 1);
        } else {
            loadDocument();
        }
    }

    /**
     * Offline, an alert is shown and the page keeps whatever it last displayed.
     */
    private void loadDocument() {
        TAG = "loadDocument";
        Log.d(MODULE, TAG + " " + mStrUrl);
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_internet_connection));
            return;
        }
        binding.webView.loadUrl(viewerUrl(mStrUrl));
    } // --- loadDocument()

    /**
     * The address to load: documents go through the viewer, anything else is loaded directly.
     */
    private String viewerUrl(String url) {
        // Only the path is examined, so a query string does not affect the match;
        // "/files/rules.PDF" gives "pdf", and a path with no dot keeps the extension "".
        String path = Uri.parse(url).getPath();
        String extension = "";
        // The last dot may sit in a folder name: "/v1.2/plan" gives "2/plan", which matches
        // nothing, so the address is loaded directly.
        if (path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        for (String documentExtension : DOCUMENT_EXTENSIONS) {
            if (documentExtension.equals(extension)) {
                try {
                    // The whole original address is URL-encoded so its own "?" and "&" become part
                    // of the viewer's url parameter instead of splitting it.
                    return AppUtils.address(DOCUMENT_VIEWER_URL) + URLEncoder.encode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.e(MODULE, "viewerUrl, Exception Occurs " + e);
                }
            }
        }
        // Reached for every non-document extension and also when encoding fails, in which case the
        // document address is loaded directly.
        return url;
    } // --- viewerUrl()

    @Override
    public void onBackPressed() {
        // While the WebView has pages behind the current one, back moves through them; only at the
        // first page does the activity close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
