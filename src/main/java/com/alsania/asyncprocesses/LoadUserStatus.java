/*
 * Runs one status request on a background thread and reports on the main thread. doInBackground
 * calls ConnectionUtil, sends the sentinel replies to code 8, and hands real replies to
 * parseStatus. parseStatus fills Str_StudentId, Str_Msg and loaded_status as it goes, and
 * onPostExecute passes those fields and the code to the activity. Subclasses change only
 * isKnownStatus.
 */
package com.alsania.asyncprocesses;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.alsania.apputil.ConnectionUtil;
import com.alsania.listeners.UserStatusListener;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the forgot-password request (ForgotPassword: SchoolCode, sUsername, MobileNumber, Type) and
 * reports the outcome to the activity, a UserStatusListener, through onUserDetailsLoaded. The
 * service answers {"Status Code":"01","STATUS":[{"Status":"n","StudentID":"..","Message":".."}]}
 * where Status is the user_type: 1 OTP sent (StudentID is the student's id), 2 not studying this
 * year, 3 no mobile number, 4 not registered, 5 invalid user id, 6 OTP SMS not delivered, 9 several
 * students share the mobile number. An unreadable answer gives 7, a failed connection 8. The
 * callback always comes, since it also hides the activity's progress indicator.
 */
public class LoadUserStatus extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadUserStatus";
    /**
     * Static, so concurrent tasks overwrite it; it only labels log lines.
     */
    public static String TAG = "";

    //Objects
    Activity mActivity;
    List<NameValuePair> params;
    /**
     * These are written on the background thread and read in onPostExecute, which AsyncTask runs
     * after doInBackground has finished.
     */
    String Str_Msg = "", Str_Response = "", Str_Url = "", Str_StudentId = "";
    /**
     * True only when a reply was read and its status accepted by isKnownStatus.
     */
    boolean loaded_status = false;

    UserStatusListener mCallBack;

    /**
     * The activity must implement UserStatusListener or the cast throws ClassCastException.
     */
    public LoadUserStatus(Activity activity, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Str_Url;
        // The activity is held for the task's lifetime and called back on completion.
        mCallBack = (UserStatusListener) activity;
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";

        int i;
        try {

            ConnectionUtil sh = new ConnectionUtil();
            System.out.println("Str_UserStatus Service  Url - " + Str_Url);
            // ConnectionUtil never returns null, so failure shows only as "", "UH" or "INA".
            Str_Response = sh.makeServiceCall(Str_Url, 1, params, mActivity);

            System.out.println("UserStatus Service Response is - " + Str_Response);

            // All three sentinels count as a failed connection, code 8, even an HTTP error that
            // came back as "".
            if (Str_Response != null && !Str_Response.equals("") && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                i = parseStatus(Str_Response);
            } else {
                Log.e(MODULE, TAG + " no response");
                Str_Msg = "Internet is unavailable.Check your settings.";
                i = 8;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            i = 8;
        }
        return i;
    }

    /**
     * The user_type in the answer (1..9), or 7 when the answer cannot be read.
     */
    int parseStatus(String response) {
        try {
            TAG = "UserStatus Response";
            JSONObject json = new JSONObject(response);
            JSONArray status = json.optJSONArray("STATUS");
            // The reply is read only when "Status Code" is "01" and STATUS has at least one entry;
            // only the first entry is used.
            if (json.optString("Status Code").equals("01") && status != null && status.length() > 0) {
                JSONObject jsonObject = status.getJSONObject(0);
                // The status is sent as text and is trimmed before parsing, so " 4" gives 4. A
                // non-number throws NumberFormatException, which gives 7.
                int type = Integer.parseInt(jsonObject.getString("Status").trim());
                Str_StudentId = jsonObject.optString("StudentID");
                Str_Msg = jsonObject.optString("Message");
                // Set before the status check, then reset at the end when isKnownStatus rejects
                // the status.
                loaded_status = true;
                if (isKnownStatus(type)) {
                    return type;
                }
            }
            // Reached when the envelope is wrong or the status is not accepted; the service's
            // message is replaced. For example, a Status of 12 gives 7 with "Unknown Response".
            Str_Msg = "Unknown Response";
        } catch (JSONException | NumberFormatException e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            Str_Msg = "Unknown Response";
        }
        loaded_status = false;
        return 7;
    }

    boolean isKnownStatus(int type) {
        return type >= 1 && type <= 9;
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        // The callback is sent for every outcome, codes 1 to 9, so the activity can always hide
        // its progress indicator.
        mCallBack.onUserDetailsLoaded(loaded_status, Str_StudentId, Str_Msg, i);
    }
}
