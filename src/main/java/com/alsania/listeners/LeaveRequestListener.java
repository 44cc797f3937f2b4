/*
 * The callback passes a status flag together with a message text.
 */
package com.alsania.listeners;

/**
 * Gets the result of sending a leave request.
 */
public interface LeaveRequestListener {

    void onLeaveRequestLoaded(boolean status, String message);
}
