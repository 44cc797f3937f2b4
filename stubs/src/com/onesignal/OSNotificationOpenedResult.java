// Stand-in for com.onesignal.OSNotificationOpenedResult (OneSignal SDK v4, not served here): a tap
// on a notification, as the app's opened handler gets it.
package com.onesignal;

public class OSNotificationOpenedResult {

    private final OSNotification mNotification;
    private final OSNotificationAction mAction;

    OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
        mNotification = notification;
        mAction = action;
    }

    public OSNotification getNotification() {
        return mNotification;
    }

    public OSNotificationAction getAction() {
        return mAction;
    }
}
