/*
 * The two settings come through separate callbacks, each with its own success flag, value string
 * and type code.
 */
package com.alsania.listeners;

/**
 * Gets the message reminder and exam notification settings. Type codes as in ChildListener.
 */
public interface MessageReminderExamNotificationListener {

    void onMessageReminderLoaded(boolean success, String messageReminder, int type);

    void onExamNotificationLoaded(boolean success, String examNotification, int type);
}
