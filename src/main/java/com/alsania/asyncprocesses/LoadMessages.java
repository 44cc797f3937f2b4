/*
 * Loads, counts or updates messages, chosen by two settings fixed at construction. network_flag
 * selects a web-service fetch; otherwise value selects one of four local database operations
 * through AppMessagesHelper. Results reach a MessagesListener on the UI thread:
 * onUnreadMessageCountsLoaded whenever value is 4, and onMessagesLoaded otherwise. Database inputs
 * are read by position from params, so each operation expects a specific ordering of entries. A
 * progress dialog is shown in onPreExecute unless progress_flag is false, and it is dismissed in
 * onPostExecute.
 */
package com.alsania.asyncprocesses;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alsania.apputil.AppUtils;
import com.alsania.apputil.BadgeUtils;
import com.alsania.apputil.ConnectionUtil;
import com.alsania.listeners.MessagesListener;
import com.alsania.models.Messages;
import com.alsania.repository.database.AppMessagesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadMessages extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadMessages";
    /**
     * Static and shared by every instance. It names the step most recently entered by any running
     * task.
     */
    public static String TAG = "";

    //Objects
    Activity mActivity;
    Fragment mFragment;

    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    /**
     * value picks the database operation (1 to 4; any other value does nothing) and also routes
     * the callback. unreadMsgCount is filled only by operation 4.
     */
    int value, unreadMsgCount = 0;
    Dialog dialog = null;
    /**
     * Both default to true, so constructors that omit them fetch from the service or show a
     * dialog.
     */
    boolean network_flag = true, progress_flag = true;
    List<NameValuePair> params = new ArrayList<NameValuePair>(2);
    Messages objMessagesCls = new Messages();
    /**
     * Starts empty, so onMessagesLoaded receives a non-null list on failure paths. The database
     * reads replace it with the helper's result.
     */
    ArrayList<Messages> Lst_Messages = new ArrayList<>();

    MessagesListener mCallBack;

    /**
     * value stays 0 here, so with network_flag false the task does nothing and returns 0.
     */
    public LoadMessages(Activity activity, Fragment fragment, List<NameValuePair> params, String Str_Url, boolean network_flag) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.Str_Url = Str_Url;
        this.network_flag = network_flag;
        mCallBack = (MessagesListener) fragment;
    }

    public LoadMessages(Activity activity, Fragment fragment, List<NameValuePair> params, String Str_Url, boolean network_flag, int value) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.Str_Url = Str_Url;
        this.network_flag = network_flag;
        mCallBack = (MessagesListener) fragment;
        this.value = value;
    }

    /**
     * The only constructor that can turn the progress dialog off.
     */
    public LoadMessages(Activity activity, Fragment fragment, List<NameValuePair> params, String Str_Url, boolean network_flag, int value, boolean progress) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.Str_Url = Str_Url;
        this.network_flag = network_flag;
        this.progress_flag = progress;
        mCallBack = (MessagesListener) fragment;
        this.value = value;
    }

    /**
     * Activity-hosted variant. It fetches from the service with a dialog, and the activity must
     * implement MessagesListener.
     */
    public LoadMessages(Activity activity, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Str_Url;
        mCallBack = (MessagesListener) activity;
    }

    @Override
    protected void onPreExecute() {
        if (progress_flag){
            dialog = AppUtils.progressDialog(mActivity);
            dialog.show();
        }
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";
        int i = 0;
        if (network_flag) {
            try {

                ConnectionUtil sh = new ConnectionUtil();
                System.out.println("Str_Message Service  Url - " + Str_Url);
                Str_Response = sh.makeServiceCall(Str_Url, 1, params, mActivity);

                System.out.println("Message Service Response is - " + Str_Response);

                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                    JSONArray json = null, jsonObj = null;

                    try {

                        TAG = "Messages Response";
                        // The reply must be a JSON array whose first element is the message array.
                        // Otherwise JSONException gives code 5.
                        json = new JSONArray(Str_Response);

                        jsonObj = json.getJSONArray(0);

                        if (jsonObj.length() > 0) {

                            i = 1;

                            for (int x = 0; x < jsonObj.length(); x++) {
                                JSONObject jsonObject = jsonObj.getJSONObject(x);
                                // Creates a new Messages object per element so list entries never
                                // alias. Every fetched message starts with read status 0.
                                objMessagesCls = new Messages();
                                objMessagesCls.setMessage(jsonObject.getString("CONTENT"));
                                objMessagesCls.setMessageDate(jsonObject.getString("SMSSENTDATE"));
                                objMessagesCls.setMessageReadStatus(0);
                                Lst_Messages.add(objMessagesCls);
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

                    // On either sentinel reply, one placeholder message dated by getDate is added
                    // and code 1 is returned. The listener therefore sees a one-item list rather
                    // than a failure code.
                    if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                        objMessagesCls = new Messages();
                        objMessagesCls.setMessage("\nHai! This is a test message\nFrom DEMOSCHOOL\nPlease complete messages web service\n");
                        objMessagesCls.setMessageDate(getDate());
                        objMessagesCls.setMessageReadStatus(0);
                        Lst_Messages.add(objMessagesCls);
                        Str_Msg = "Messages loaded";

                        Log.e(MODULE, TAG + Str_Status);
                        i = 1;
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
            // The database paths run outside any try, so an out-of-range params index or a helper
            // failure throws instead of producing a code.
            if (value == 1) {

                AppMessagesHelper mHelper = new AppMessagesHelper(mActivity);
                // Operation 1 reads only index 3, as the group id. A null or empty result gives
                // code 2.
                String groupId = params.get(3).getValue();

                Lst_Messages = mHelper.getAllGroupMessages(groupId);

                if (Lst_Messages != null && Lst_Messages.size() > 0) {
                    Str_Msg = "Messages Loaded";
                    i = 1;
                } else {
                    Str_Msg = "No messages";
                    i = 2;
                }

            } else if (value == 2) {

                AppMessagesHelper mHelper = new AppMessagesHelper(mActivity);
                // Operation 2 expects the table name at index 0 and the where value at index 1.
                String tableName = params.get(0).getValue();
                String where = params.get(1).getValue();

                Lst_Messages = mHelper.getAllMessages(tableName, where);

                if (Lst_Messages != null && Lst_Messages.size() > 0) {
                    Str_Msg = "Messages Loaded";
                    i = 1;
                } else {
                    Str_Msg = "No messages";
                    i = 2;
                }

            } else if (value == 3) {

                String tableName = params.get(0).getValue();
                // Operation 3 expects table name, numeric status, id and app name at indexes 0 to
                // 3. A non-numeric status throws NumberFormatException.
                int status = Integer.parseInt(params.get(1).getValue());
                String id = params.get(2).getValue();
                String appName = params.get(3).getValue();

                AppMessagesHelper mHelper = new AppMessagesHelper(mActivity);
                mHelper.updateMessageStatus(tableName, id, status, appName);

                // After the update, the parsed status is passed as the badge value. The result
                // stays 0, so onMessagesLoaded receives the initial empty list with code 0.
                BadgeUtils.getInstance().setBadge(mActivity, status);
                i = 0;
            } else if (value == 4) {
                AppMessagesHelper mHelper = new AppMessagesHelper(mActivity);
                // Only the count is kept. For example, 3 unread gives code 1 and none gives code
                // 2; onPostExecute forwards the count either way.
                unreadMsgCount = mHelper.getAllUnreadMessagesCount();
                if (unreadMsgCount > 0) {
                    i = 1;
                } else {
                    Str_Msg = "No messages";
                    i = 2;
                }
            } else {
                i = 0;
            }
        }

        return i;
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        // The null check covers progress_flag false, where onPreExecute never created the dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // value 4 always takes the count callback, even when i is 1. For example, a count of 3
        // with code 1 skips this branch and reaches onUnreadMessageCountsLoaded(true, 3, 1).
        if (i == 1 && value != 4) {

            //Call MessagesLoaded
            mCallBack.onMessagesLoaded(true, Lst_Messages, i);
        } else {

            if (value != 4) {
                //Report the failure through the same callback
                mCallBack.onMessagesLoaded(true, Lst_Messages, i);
            } else if (value == 4) {

                // Call UnreadMessages Loaded
                mCallBack.onUnreadMessageCountsLoaded(true, unreadMsgCount, i);
            }
        }
    }

    /**
     * Formats the current device date as a four-digit year, two-digit month and two-digit day in
     * the default locale. Each call builds its own formatter, so no SimpleDateFormat instance is
     * shared between threads.
     */
    public String getDate() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }
}
