/*
 * Holds the current Moodle session in static fields that start empty and builds the two URLs the
 * Moodle calls use, both rooted at AppUtils.address of the fixed host. The token URL carries the
 * credentials as URL-encoded query values. clearMoodlePreferences removes the stored keys and
 * resets the fields together, so both end in the same empty state.
 */
package com.alsania.apputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The Moodle (online courses) session of the current child and the addresses of the school's
 * Moodle site. The fields mirror the "moodle_*" preferences and are never null.
 */
public class MoodleUtils {

    public static final String MODULE = "MoodleUtils";

    /** The school's Moodle site; fixed address, through AppUtils.address. */
    private static final String MOODLE_HOST = "https://moodle.school.example/";

    public static String MOODLE_USER_NAME = "";
    public static String MOODLE_PASSWORD = "";
    public static String MOODLE_COURSE_ACCESS_TOKEN = "";
    public static String MOODLE_USER_ID = "";
    public static String MOODLE_FULL_NAME = "";
    public static String MOODLE_EMAIL = "";
    public static String MOODLE_PHOTO_URL = "";

    /**
     * Moodle's token service for the mobile-app web service: its JSON holds "token", or "error".
     */
    public static String courseTokenGenerationURL(String userName, String password) {
        // Both credentials are URL-encoded so characters such as &, = or a space in a password
        // cannot break the query. For example, a password of a&b is sent as a%26b.
        return AppUtils.address(MOODLE_HOST) + "login/token.php?username=" + encode(userName)
                + "&password=" + encode(password) + "&service=moodle_mobile_app";
    } // --- courseTokenGenerationURL()

    /**
     * Moodle's REST endpoint (POST wstoken, wsfunction, moodlewsrestformat=json, ...).
     */
    public static String getSchoolDomain() {
        // Built on the same AppUtils.address base as the token URL, so both calls reach the same
        // site.
        return AppUtils.address(MOODLE_HOST) + "webservice/rest/server.php";
    } // --- getSchoolDomain()

    /**
     * Forgets the Moodle session (on logout or when the child changes): removes the moodle_*
     * preferences and empties the fields.
     */
    public static void clearMoodlePreferences(Context context) {
        // The keys live in the default shared preferences, not in a file of their own, so only the
        // listed keys are removed and other settings stay.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() empties the in-memory preferences at once and writes the file later; the fields
        // below are reset straight after.
        preferences.edit()
                .remove("moodle_username")
                .remove("moodle_password")
                .remove("moodle_course_access_token")
                .remove("moodle_user_id")
                .remove("moodle_full_name")
                .remove("moodle_email")
                .remove("moodle_photo_url")
                .apply();
        // The fields are set to empty strings, not null, which keeps the never-null rule for code
        // that reads them.
        MOODLE_USER_NAME = "";
        MOODLE_PASSWORD = "";
        MOODLE_COURSE_ACCESS_TOKEN = "";
        MOODLE_USER_ID = "";
        MOODLE_FULL_NAME = "";
        MOODLE_EMAIL = "";
        MOODLE_PHOTO_URL = "";
    } // --- clearMoodlePreferences()

    private static String encode(String value) {
        try {
            // Null is encoded as an empty value, so the query still carries the parameter name.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(MODULE, "encode, Exception Occurs " + e);
            // This branch returns the value unencoded; UTF-8 is always supported on Java, so it
            // does not run in practice.
            return value;
        }
    }
}
