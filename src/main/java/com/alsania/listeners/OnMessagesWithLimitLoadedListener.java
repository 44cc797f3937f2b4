package com.alsania.listeners;

import com.alsania.models.MessagesWithLimitBean;

import java.util.List;

/**
 * Gets one page of the paged messages / notifications.
 */
public interface OnMessagesWithLimitLoadedListener {

    void onMessagesLoaded(boolean isLoaded, List<MessagesWithLimitBean> messages, String message,
                          boolean isMessageAvailable);
}
