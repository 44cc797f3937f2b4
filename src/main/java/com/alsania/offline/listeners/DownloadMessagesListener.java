/*
 * LoadOfflineMessages calls this last, always with true, after its results.
 */
package com.alsania.offline.listeners;

/**
 * The messages step of the background sync has ended; true lets the sync go on to the homework.
 */
public interface DownloadMessagesListener {

    void onDownloadMessagesLoaded(boolean success);
}
