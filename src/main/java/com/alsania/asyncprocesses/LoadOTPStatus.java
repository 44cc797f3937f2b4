/*
 * Reuses LoadUserStatus's request, parsing and callback for OTP validation, and only widens which
 * status numbers count as read.
 */
package com.alsania.asyncprocesses;

import android.app.Activity;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Checks an OTP with the service (ValidateOTP: OTPValue, SchoolCode, StudentID). The answer has the
 * same form as ForgotPassword's, {"Status Code":"01","STATUS":[{"Status":"n","StudentID":"..",
 * "Message":".."}]}, and the outcome goes to the activity through the same
 * UserStatusListener.onUserDetailsLoaded: Status 1 is a valid OTP (StudentID is the student's id),
 * any other status is passed on as it is, 7 is an unreadable answer and 8 a failed connection.
 */
public class LoadOTPStatus extends LoadUserStatus {

    public LoadOTPStatus(Activity activity, List<NameValuePair> params, String Str_Url) {
        super(activity, params, Str_Url);
    }

    /**
     * Any parsed number, including 0 or a negative one, counts as read here, so loaded_status is
     * true and the service's message is kept. Only JSON or number errors give 7.
     */
    @Override
    boolean isKnownStatus(int type) {
        return true;
    }
}
