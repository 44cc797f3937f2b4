/*
 * Besides owner, the callback passes the outcome, the item position and the file path.
 */
package com.alsania.listeners;

/**
 * Told by DownloadReceiver when a file download of a content screen ends; owner names the screen that
 * started it.
 */
public interface OnDrawingDownloadListener {

    void onFileDownloaded(String owner, boolean isDownloadSuccess, int position, String filePath);
}
