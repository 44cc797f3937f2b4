// Stand-in for com.onesignal.OneSignal (OneSignal SDK v4; its Android package needs Firebase
// Messaging, which is not served here). It receives nothing by itself: it keeps the handlers the
// app registers (the app id and the tags are dropped) and gives this install a player id. The host
// (the start example or a test) hands a notification to the app's handlers with
// notificationReceived / notificationOpened.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    /** The manifest meta-data that names the app's OSRemoteNotificationReceivedHandler. */
    private static final String EXTENSION_META = "com.onesignal.NotificationServiceExtension";

    private static Context sContext;
    private static OSDeviceState sDeviceState;
    private static OSNotificationOpenedHandler sOpenedHandler;

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public static void initWithContext(Context context) {
        sContext = context.getApplicationContext();
        // Unlike the SDK, where the player id comes from OneSignal's servers after registration,
        // the id here is a random UUID made at once and kept by later calls for the life of the
        // process.
        if (sDeviceState == null) sDeviceState = new OSDeviceState(UUID.randomUUID().toString());
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        sOpenedHandler = handler;
    }

    /** This install's state; null until initWithContext, as in the SDK. */
    public static OSDeviceState getDeviceState() {
        return sDeviceState;
    }

    public static void sendTags(JSONObject keyValues) {
    }

    // --- Host side: what the push service would do on this device.

    /** A notification with this payload arrives: the handler named in the manifest gets it. */
    public static void notificationReceived(JSONObject additionalData) {
        if (sContext == null) throw new IllegalStateException("OneSignal.initWithContext was not called");
        OSRemoteNotificationReceivedHandler handler;
        try {
            ApplicationInfo info = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String handlerClass = meta == null ? null : meta.getString(EXTENSION_META);
            // With no extension named in the manifest, the SDK still shows the notification; here
            // nothing happens at all.
            if (handlerClass == null) return;
            handler = (OSRemoteNotificationReceivedHandler)
                    Class.forName(handlerClass).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        handler.remoteNotificationReceived(sContext,
                new OSNotificationReceivedEvent(new OSNotification(additionalData)));
    }

    /**
     * The user taps the notification with this payload (actionId null) or one of its buttons:
     * the registered opened handler gets it.
     */
    public static void notificationOpened(JSONObject additionalData, String actionId) {
        if (sOpenedHandler == null) return;
        OSNotificationAction action = new OSNotificationAction(actionId == null
                ? OSNotificationAction.ActionType.Opened : OSNotificationAction.ActionType.ActionTaken, actionId);
        sOpenedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData), action));
    }
}
