/*
 * Fetches a child's messages in the background and hands them to the context; this task does not
 * store them itself. doInBackground calls the service and passes the answer to parseMessages.
 * parseMessages uses two methods that a subclass may override: statusCode decides the code from
 * the JSON, and messageId picks each row's id. The static paramValue is also used by
 * LoadOfflineHomeworks to read request params. onPostExecute runs on the main thread once the
 * background step is done and reads Lst_Messages and the code it left.
 */
package com.alsania.offline.asyncprocesses;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alsania.apputil.ConnectionUtil;
import com.alsania.models.Messages;
import com.alsania.offline.listeners.DownloadMessagesListener;
import com.alsania.offline.listeners.OfflineMessagesListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background sync step: fetches a child's messages of the day (GetCurrentDateMessages: SchoolCode,
 * ClassId, PrevSyncDate, StudentID) for the sync service, which stores them. The answer is
 * {"Status Code":"01","CurrentDateMessages":[{"ID","CONTENT","SMSSENTDATE","ENDTIME"}]}; each row
 * becomes an unread message dated "SMSSENTDATE ENDTIME". Codes: 1 messages, 2 none ("02"/"00" or an
 * empty list), 3 unknown answer, 4 "UH"/"INA", 5 unreadable JSON, 6 other failure. The context (the
 * service) gets onOfflineMessagesLoaded and then, always, onDownloadMessagesLoaded(true) so the sync
 * chain goes on. No dialog: the context is a service.
 */
public class LoadOfflineMessages extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadOfflineMessages";
    /**
     * TAG is shared by all instances and subclasses, so the log prefix shows the step most
     * recently entered by any task.
     */
    public static String TAG = "";

    //Objects
    Context mContext;
    List<NameValuePair> params;
    String Str_Msg = "", Str_Response = "", Str_Url = "", Str_UserId = "";
    ArrayList<Messages> Lst_Messages = new ArrayList<>();

    OfflineMessagesListener mOfflineCallBack;
    DownloadMessagesListener mDownloadCallBack;

    /**
     * The context must implement OfflineMessagesListener and DownloadMessagesListener.
     */
    public LoadOfflineMessages(Context context, List<NameValuePair> params, String Str_Url, String userId) {
        this.mContext = context;
        this.params = params;
        this.Str_Url = Str_Url;
        // The user id is not sent by this task. It is stamped on every Messages object built from
        // the answer.
        this.Str_UserId = userId;
        // A context that does not implement both listeners makes the constructor throw
        // ClassCastException.
        mOfflineCallBack = (OfflineMessagesListener) context;
        mDownloadCallBack = (DownloadMessagesListener) context;
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";

        int i;
        try {

            ConnectionUtil sh = new ConnectionUtil();
            System.out.println("Str_OfflineMessages Service  Url - " + Str_Url);
            Str_Response = sh.makeServiceCall(Str_Url, 1, params, mContext);

            System.out.println("OfflineMessages Service Response is - " + Str_Response);

            i = parseMessages(Str_Response);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            i = 6;
        }
        return i;
    }

    /**
     * Fills Lst_Messages from the answer and returns the result code.
     */
    int parseMessages(String response) {
        if (response == null || response.equals("")) {
            Log.e(MODULE, TAG + " UnknownResponse");
            Str_Msg = "Unknown Response";
            return 3;
        }
        if (response.equals("UH") || response.equals("INA")) {
            Str_Msg = "Internet is unavailable.Check your settings.";
            return 4;
        }
        try {
            TAG = "OfflineMessages Response";
            JSONObject json = new JSONObject(response);
            // A subclass may replace this rule. A code of 2 or 3 is returned as the result
            // unchanged, and only 1 goes on to read the list.
            int statusCode = statusCode(json);
            if (statusCode != 1) {
                Str_Msg = statusCode == 2 ? "No messages" : "Unknown Response";
                return statusCode;
            }
            // The school code comes from the request params, or "" if it is absent, and is copied
            // into each message.
            String schoolCode = paramValue(params, "SchoolCode");
            JSONArray array = json.getJSONArray("CurrentDateMessages");
            ArrayList<Messages> messages = new ArrayList<>();
            for (int x = 0; x < array.length(); x++) {
                JSONObject jsonObject = array.getJSONObject(x);
                // The fourth argument, 1, marks the message unread. The date joins SMSSENTDATE and
                // ENDTIME with one space, so "2023-06-05" and "10:30" become "2023-06-05 10:30".
                messages.add(new Messages(messageId(jsonObject),
                        jsonObject.getString("CONTENT"),
                        jsonObject.getString("SMSSENTDATE") + " " + jsonObject.getString("ENDTIME"),
                        1, schoolCode, Str_UserId));
            }
            // Lst_Messages is replaced only after every row has parsed. A row missing CONTENT,
            // SMSSENTDATE or ENDTIME throws, giving code 5 and leaving the earlier list.
            Lst_Messages = messages;
            if (Lst_Messages.size() > 0) {
                Str_Msg = "Messages loaded";
                return 1;
            }
            Str_Msg = "No messages";
            return 2;
        } catch (JSONException e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            Str_Msg = "Unknown Response";
            return 5;
        }
    }

    /**
     * 1 when the answer carries messages, 2 for none ("02"/"00"), 3 for any other status.
     */
    int statusCode(JSONObject json) throws JSONException {
        // If the field is absent this throws JSONException, which parseMessages reports as code 5.
        String status = json.getString("Status Code");
        if (status.equals("02") || status.equals("00")) {
            return 2;
        }
        return status.equals("01") ? 1 : 3;
    }

    /**
     * This throws when a row has no ID, so the whole answer becomes code 5. The Holy subclass
     * returns "" instead.
     */
    String messageId(JSONObject row) throws JSONException {
        return row.getString("ID");
    }

    /**
     * Returns the value of the first pair whose name matches exactly. It gives "" when params is
     * null or has no such name. name must not be null, because equals is called on it.
     */
    static String paramValue(List<NameValuePair> params, String name) {
        if (params != null) {
            for (NameValuePair pair : params) {
                if (name.equals(pair.getName())) {
                    return pair.getValue();
                }
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        // This runs on the main thread with whatever list parsing left, which is empty unless rows
        // were read.
        mOfflineCallBack.onOfflineMessagesLoaded(true, Lst_Messages, i);
        // This is always true, so the sync chain continues even when loading failed.
        mDownloadCallBack.onDownloadMessagesLoaded(true);
    }
}
