/*
 * One callback returns the load flag, companyCode, a message and the user type together.
 */
package com.alsania.listeners;

/**
 * Gets the result of a forgot-password request. user_type 1 to 9; on 1 companyCode is the student id.
 */
public interface UserStatusListener {

    void onUserDetailsLoaded(boolean loadedStatus, String companyCode, String message, int userType);
}
