/*
 * LoadOfflineMessages and its subclass call this on the main thread, with codes 1 to 6, before the
 * finishing callback.
 */
package com.alsania.offline.listeners;

import com.alsania.models.Messages;

import java.util.ArrayList;

/**
 * Gets today's messages loaded in the background sync; the list is not empty when responseStatus is 1.
 */
public interface OfflineMessagesListener {

    void onOfflineMessagesLoaded(boolean success, ArrayList<Messages> messagesList, int responseStatus);
}
