/*
 * LoadOfflineUserImage calls this last, always with true, after its results.
 */
package com.alsania.offline.listeners;

/**
 * The picture step of the background sync has ended; true lets the sync go on to the messages.
 */
public interface DownloadUserImageListener {

    void onDownloadUserImageLoaded(boolean success);
}
