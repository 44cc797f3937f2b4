/*
 * The callback passes the file's url together with the file name.
 */
package com.alsania.listeners;

/**
 * Tapped the download / view button of a list row.
 */
public interface OnItemDownloadClickListener {

    void onItemClick(String url, String fileName);
}
