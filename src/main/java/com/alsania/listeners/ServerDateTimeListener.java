/*
 * Date and time arrive as separate strings, with status telling whether they loaded.
 */
package com.alsania.listeners;

/**
 * Gets the server's current date and time.
 */
public interface ServerDateTimeListener {

    void onDateTimeLoaded(boolean status, String date, String time);
}
