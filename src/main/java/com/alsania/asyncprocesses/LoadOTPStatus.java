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
 * Checks an OTP with the service (ValidateOTP: OTPValue, SchoolCode, StudentID). The answer has the
 * same form as ForgotPassword's, {"Status Code":"01","STATUS":[{"Status":"n","StudentID":"..",
 * "Message":".."}]}, and the outcome goes to the activity through the same
 * UserStatusListener.onUserDetailsLoaded: Status 1 is a valid OTP (StudentID is the student's id),
 * any other status is passed on as it is, 7 is an unreadable answer and 8 a failed connection. An
 * activity that is not a UserStatusListener gets no callback.
 */
public class LoadOTPStatus extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadOTPStatus";
    public static String TAG = "";

    //Objects
    Activity mActivity;
    List<NameValuePair> params;
    String Str_Msg = "", Str_Response = "", Str_Url = "", Str_StudentId = "";
    boolean loaded_status = false;

    UserStatusListener mCallBack;

    public LoadOTPStatus(Activity activity, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Str_Url;
        if (activity instanceof UserStatusListener) {
            mCallBack = (UserStatusListener) activity;
        }
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";

        int i = 8;
        try {

            ConnectionUtil sh = new ConnectionUtil();
            System.out.println("Str_OTPStatus Service  Url - " + Str_Url);
            Str_Response = sh.makeServiceCall(Str_Url, 1, params, mActivity);

            System.out.println("OTPStatus Service Response is - " + Str_Response);

            if (Str_Response != null && !Str_Response.equals("") && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                i = 7;
                try {
                    TAG = "OTPStatus Response";
                    JSONObject json = new JSONObject(Str_Response);
                    JSONArray status = json.optJSONArray("STATUS");
                    if (json.optString("Status Code").equals("01") && status != null && status.length() > 0) {
                        JSONObject jsonObject = status.getJSONObject(0);
                        i = Integer.parseInt(jsonObject.getString("Status").trim());
                        Str_StudentId = jsonObject.optString("StudentID");
                        Str_Msg = jsonObject.optString("Message");
                        loaded_status = true;
                    } else {
                        Str_Msg = "Unknown Response";
                    }
                } catch (JSONException | NumberFormatException e) {
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    Str_Msg = "Unknown Response";
                    i = 7;
                }
            } else {
                Log.e(MODULE, TAG + " no response");
                Str_Msg = "Internet is unavailable.Check your settings.";
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            i = 8;
        }
        return i;
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        if (mCallBack != null) {
            mCallBack.onUserDetailsLoaded(loaded_status, Str_StudentId, Str_Msg, i);
        }
    }
}
