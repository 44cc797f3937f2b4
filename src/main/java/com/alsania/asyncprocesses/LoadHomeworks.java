/*
 * Loads homework entries either from a web service or from the local homework database, chosen by
 * networkflag, and reports the list with a result code to a HomeworksListener on the UI thread.
 * Each constructor casts the given fragment or activity to the listener. AsyncTask then shows an
 * optional progress dialog in onPreExecute, does the lookup in doInBackground off the UI thread,
 * and in onPostExecute dismisses the dialog and calls onHomeworksLoaded. The service reply is
 * expected to be a JSON array whose first element is itself an array. Codes follow the 1 to 6
 * scheme used by the gallery loaders.
 */
package com.alsania.asyncprocesses;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alsania.apputil.AppUtils;
import com.alsania.apputil.ConnectionUtil;
import com.alsania.listeners.HomeworksListener;
import com.alsania.models.Homework;
import com.alsania.repository.database.AppHomeworksHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class LoadHomeworks extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadHomeworks";
    /**
     * Static and shared by every instance. It names the step most recently entered by any running
     * task.
     */
    public static String TAG = "";

    //Objects
    Activity mActivity;
    Fragment mFragment;

    ProgressDialog mProgressDialog;
    List<NameValuePair> params = new ArrayList<NameValuePair>(2);
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ArrayList<Homework> objHomeworks = new ArrayList<Homework>();
    Homework objHomeworkCls = null;
    Dialog dialog = null;
    /**
     * networkflag chooses between the service and the database, and call_status gates the progress
     * dialog. Both default to false.
     */
    boolean networkflag, call_status;

    HomeworksListener mCallBack;

    /**
     * The fragment must implement HomeworksListener, or the cast throws ClassCastException.
     */
    public LoadHomeworks(Activity activity, Fragment fragment, List<NameValuePair> params, boolean networkflag, String Str_Url, boolean call_status) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.Str_Url = Str_Url;
        this.networkflag = networkflag;
        this.call_status = call_status;
        mCallBack = (HomeworksListener) fragment;
    }

    /**
     * Both flags stay false, so the task reads the database without a dialog. params must supply
     * the date at index 2 and the cId value at index 3.
     */
    public LoadHomeworks(Activity activity, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Str_Url;
        mCallBack = (HomeworksListener) activity;
    }

    @Override
    protected void onPreExecute() {
        if (call_status) {
            dialog = AppUtils.progressDialog(mActivity);
            dialog.show();
        }
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";

        int i = 0;

        if (networkflag) {
            try {

                ConnectionUtil sh = new ConnectionUtil();
                System.out.println("Str_Results Service  Url - " + Str_Url);
                // Uses makeServiceCall rather than makeServiceCallNew. The reply is checked
                // against the two sentinel strings before JSON parsing.
                Str_Response = sh.makeServiceCall(Str_Url, 1, params, mActivity);

                System.out.println("Results Service Response is - " + Str_Response);

                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                    JSONArray json = null, jsonObj = null;

                    try {

                        TAG = "Homeworks Response";
                        json = new JSONArray(Str_Response);

                        // getJSONArray(0) throws JSONException when the outer array is empty or
                        // its first element is not an array, which gives code 5.
                        jsonObj = json.getJSONArray(0);

                        // A non-empty inner array yields code 1 and one list entry per element. An
                        // empty one yields code 2.
                        if (jsonObj.length() > 0) {

                            i = 1;

                            for (int x = 0; x < jsonObj.length(); x++) {

                                jsonObj.getJSONObject(x);

                                objHomeworks.add(objHomeworkCls);
                            }
                        } else if (jsonObj.length() == 0) {
                            i = 2;
                            Str_Msg = Str_Status;
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                        Str_Msg = "Unknown Response";

                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        i = 5;
                    }

                } else {

                    // Reached for null or a sentinel reply. A null reply throws on equals, so it
                    // ends in the outer catch with code 6.
                    if (Str_Response.equals("UH") || Str_Response.equals("INA")) {

                        Str_Msg = "Internet is unavailable.Check your settings.";

                        Log.e(MODULE, TAG + Str_Status);
                        i = 4;
                    } else {

                        Log.e(MODULE, TAG + " UnknownResponse");
                        Str_Msg = "Unknown Response";
                        i = 3;
                    }
                }
            } catch (Exception e) {
                // Any other failure during the call or the parsing becomes code 6.
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                i = 6;
            }
        } else {

            // Database path. params must hold at least four entries. This branch has no try, so a
            // shorter list or a helper failure throws out of doInBackground instead of becoming a
            // code.
            String sDate = params.get(2).getValue();
            String cId = params.get(3).getValue();

            AppHomeworksHelper dbHelper = new AppHomeworksHelper(mActivity);
            // Replaces the field's list with the helper's result. A null or empty result gives
            // code 2.
            objHomeworks = dbHelper.getHomeworksByDate(sDate, cId);

            if (objHomeworks != null && objHomeworks.size() > 0) {
                Str_Msg = "Homeworks Loaded";
                i = 1;
            } else {
                Str_Msg = "No HomeWorks";
                i = 2;
            }
        }
        return i;
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        // Dismisses only when a dialog was created. dialog stays null while call_status is false.
        if (call_status) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Both branches pass true and the code, so callers must branch on the code to tell success
        // from failure.
        if (i == 1) {

            //Call HomeworksLoaded
            mCallBack.onHomeworksLoaded(true, objHomeworks, i);
        }
        else {

            //Report the failure through the same callback
            mCallBack.onHomeworksLoaded(true, objHomeworks, i);
        }
    }
}
