// Stand-in for com.onesignal.OSNotificationReceivedEvent (OneSignal SDK v4, not served here): the
// arrival of a notification, as the app's received handler gets it.
package com.onesignal;

/**
 * The SDK's event also has complete(), which decides whether the notification is shown; this stub
 * has none, so nothing is ever shown.
 */
public class OSNotificationReceivedEvent {

    private final OSNotification mNotification;

    OSNotificationReceivedEvent(OSNotification notification) {
        mNotification = notification;
    }

    public OSNotification getNotification() {
        return mNotification;
    }
}
