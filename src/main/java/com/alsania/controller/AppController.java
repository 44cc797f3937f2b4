/*
 * Sets up the application-wide state once per process, before any screen. onCreate stores the
 * instance for getContext and configures OneSignal with its context, app id and tap handler, in
 * that order.
 */
package com.alsania.controller;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.onesignal.OneSignal;

/**
 * The application: keeps the application context for code that has no screen at hand (push
 * handlers) and sets up OneSignal push with the app's tap handler. Arriving pushes go to
 * AppNotificationReceivedHelper, which the manifest names as OneSignal's extension.
 */
public class AppController extends Application {

    public static final String MODULE = "AppController";

    /** OneSignal app id of this build; the id is not part of the source. */
    private static final String ONESIGNAL_APP_ID = "";

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext works for anything that runs later. Before onCreate,
        // mInstance is null and getContext throws NullPointerException.
        mInstance = this;

        // The context is given before the app id and the open handler are set.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        OneSignal.setNotificationOpenedHandler(new AppNotificationOpenHandler());
        Log.d(MODULE, "onCreate");
    }

    /** The application context. */
    public static Context getContext() {
        return mInstance.getApplicationContext();
    } // --- getContext()
}
