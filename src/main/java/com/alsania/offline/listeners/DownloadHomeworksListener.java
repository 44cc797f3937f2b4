/*
 * LoadOfflineHomeworks calls this last, always with true, after its results.
 */
package com.alsania.offline.listeners;

/**
 * The homework step of the background sync has ended; true lets the sync go on to the next child.
 */
public interface DownloadHomeworksListener {

    void onDownloadHomeworksLoaded(boolean success);
}
