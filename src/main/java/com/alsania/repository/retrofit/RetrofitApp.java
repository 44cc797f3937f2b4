/*
 * Builds and caches two Retrofit clients: one for the school's mobile service and one for Google
 * Sheets. Both share a single OkHttpClient with 60-second timeouts. Each getter works out its base
 * address on every call and rebuilds its client only when that address differs from the cached
 * one. A changed service address therefore takes effect on the next getInstance call, while API
 * interfaces created earlier keep the old base. Both clients post their callbacks to the main
 * thread, and the synchronized getters guard all the cached fields.
 */
package com.alsania.repository.retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alsania.apputil.AppUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients: the school's mobile service (base AppUtils.G_SERVICE_URL, rebuilt whenever that
 * changes, e.g. at login) and the Google Sheets read.
 */
public class RetrofitApp {

    public static final String MODULE = "RetrofitApp";

    /** The service used before a school's own address is known; fixed address. */
    private static final String DEFAULT_SERVICE_URL = "https://test.campus-portal.example/webservice/mobileservice.asmx/";
    /** Google Sheets API; fixed address. */
    private static final String SHEETS_URL = "https://sheets.googleapis.com/";

    private static Retrofit mRetrofit;
    /**
     * The base address mRetrofit was built with, compared on every getInstance call.
     */
    private static String mBaseUrl;
    private static Retrofit mSheetRetrofit;
    private static String mSheetBaseUrl;
    /**
     * Created on first use and shared by both Retrofit clients.
     */
    private static OkHttpClient mClient;

    /**
     * The client for the school service. Its base is G_SERVICE_URL; when that is not set ("" or
     * "NA") the saved "baseUrl" preference, and else the default service.
     */
    public static synchronized Retrofit getInstance(Context context) {
        String baseUrl = serviceUrl(context);
        // A rebuild happens on first use or when the address changes. For example, when
        // G_SERVICE_URL goes from "" to a school's address at login, the next call builds a new
        // client.
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            Log.d(MODULE, "getInstance base " + baseUrl);
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            mBaseUrl = baseUrl;
        }
        return mRetrofit;
    } // --- getInstance()

    /** The client for the Google Sheets read (relative "v4/spreadsheets/..." paths). */
    public static synchronized Retrofit getSheetDataRetrofitInstance() {
        // Retrofit rejects a base address that does not end in "/", so the slash is added if it is
        // missing.
        String baseUrl = withSlash(AppUtils.address(SHEETS_URL));
        if (mSheetRetrofit == null || !baseUrl.equals(mSheetBaseUrl)) {
            mSheetRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            mSheetBaseUrl = baseUrl;
        }
        return mSheetRetrofit;
    } // --- getSheetDataRetrofitInstance()

    /**
     * Tries G_SERVICE_URL first, then the saved "baseUrl" preference, then the default service. A
     * null context skips the preference step.
     */
    private static String serviceUrl(Context context) {
        String url = AppUtils.G_SERVICE_URL;
        if (!isUsable(url) && context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // "NA" marks a missing preference, and isUsable() rejects it in the next check.
            url = preferences.getString("baseUrl", "NA");
        }
        if (!isUsable(url)) {
            url = AppUtils.address(DEFAULT_SERVICE_URL);
        }
        return withSlash(url);
    }

    private static boolean isUsable(String url) {
        // Rejects null, "", "NA" and anything OkHttp cannot parse as an http or https address,
        // such as a host with no scheme.
        return url != null && !url.equals("") && !url.equals("NA") && HttpUrl.parse(withSlash(url)) != null;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static OkHttpClient client() {
        // Only the synchronized getters call this, so the lazy creation cannot race.
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }
}
