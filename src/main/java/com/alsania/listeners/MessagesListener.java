/*
 * Two callbacks serve the two modes: one gets the list, the other only the count. Each has a
 * success flag and a code.
 */
package com.alsania.listeners;

import com.alsania.models.Messages;

import java.util.ArrayList;

/**
 * Gets the messages loaded by LoadMessages, or the unread count in its count mode.
 */
public interface MessagesListener {

    void onMessagesLoaded(boolean success, ArrayList<Messages> messagesList, int code);

    void onUnreadMessageCountsLoaded(boolean success, int unreadCount, int code);
}
