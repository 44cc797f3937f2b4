/*
 * Fetches the class's homework in the background and keeps a copy on the device. The flow is:
 * doInBackground sends params to Str_Url, parseHomeworks turns the answer into a result code and
 * objHomeworks, then only code 1 writes rows through AppHomeworksHelper. onPostExecute runs
 * afterwards on the main thread and hands objHomeworks and the code to the context. Str_Msg,
 * objHomeworks and the static TAG are written by the background step and read after it finishes,
 * so each task instance is meant to run once.
 */
package com.alsania.offline.asyncprocesses;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alsania.apputil.ConnectionUtil;
import com.alsania.models.Homework;
import com.alsania.offline.listeners.DownloadHomeworksListener;
import com.alsania.offline.listeners.OfflineHomeworksListener;
import com.alsania.repository.database.AppHomeworksHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background sync step: fetches the class's homework of the day (GetHomework: SchoolCode, ClassId,
 * HomeworkDate) and stores new rows, unread, in the local Homeworks table, where the sync service
 * counts them for the badge. The answer is {"Status Code":"01","HomeWork":[{"HOMEWORKDATE",
 * "SUBJECTNAME","DESCRIPTION","FILENAME","NAME"}]}. Codes: 1 homework, 2 none ("02"/"00" or an empty
 * list), 3 unknown answer, 4 "UH"/"INA", 5 unreadable JSON, 6 other failure. The context (the
 * service) gets onOfflineHomeworksLoaded and then, always, onDownloadHomeworksLoaded(true).
 */
public class LoadOfflineHomeworks extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadOfflineHomeworks";
    /**
     * TAG is static, so every instance of this task shares it. Each step overwrites it, so a log
     * line carries the step most recently entered by any running task.
     */
    public static String TAG = "";

    //Objects
    Context mContext;
    List<NameValuePair> params;
    String Str_Msg = "", Str_Response = "", Str_Url = "";
    ArrayList<Homework> objHomeworks = new ArrayList<>();

    OfflineHomeworksListener mOfflineCallBack;
    DownloadHomeworksListener mDownloadCallBack;

    /**
     * The context must implement OfflineHomeworksListener and DownloadHomeworksListener.
     */
    public LoadOfflineHomeworks(Context context, List<NameValuePair> params, String Str_Url, String userId) {
        this.mContext = context;
        this.params = params;
        this.Str_Url = Str_Url;
        // Both casts run at construction time. A context that lacks either interface fails here
        // with ClassCastException, before any network work starts.
        mOfflineCallBack = (OfflineHomeworksListener) context;
        mDownloadCallBack = (DownloadHomeworksListener) context;
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";

        int i;
        try {

            ConnectionUtil sh = new ConnectionUtil();
            System.out.println("Str_OfflineHomeworks Service  Url - " + Str_Url);
            Str_Response = sh.makeServiceCall(Str_Url, 1, params, mContext);

            System.out.println("OfflineHomeworks Service Response is - " + Str_Response);

            // The code from parseHomeworks becomes the task's result unless a later exception
            // replaces it with 6.
            i = parseHomeworks(Str_Response);

            // Only code 1 touches the database. addHomework skips a row that matches one already
            // stored, so running the sync twice on the same day does not duplicate homework.
            if (i == 1) {
                AppHomeworksHelper dbHelper = new AppHomeworksHelper(mContext);
                // SchoolCode and ClassId are read back from the request params. A missing name
                // gives "", and that value is stored with each row.
                String schoolCode = LoadOfflineMessages.paramValue(params, "SchoolCode");
                String classId = LoadOfflineMessages.paramValue(params, "ClassId");
                for (Homework homework : objHomeworks) {
                    dbHelper.addHomework(homework, schoolCode, classId);
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            i = 6;
        }
        return i;
    }

    /**
     * Fills objHomeworks from the answer and returns the result code.
     */
    int parseHomeworks(String response) {
        // The checks run from cheapest to costliest: an empty or null answer, then the two
        // plain-text markers, and only then JSON parsing.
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
            TAG = "OfflineHomeworks Response";
            JSONObject json = new JSONObject(response);
            // A missing "Status Code" makes getString throw JSONException, which is reported as
            // code 5.
            String status = json.getString("Status Code");
            if (status.equals("02") || status.equals("00")) {
                Str_Msg = "No HomeWorks";
                return 2;
            } else if (!status.equals("01")) {
                Str_Msg = "Unknown Response";
                return 3;
            }
            JSONArray array = json.getJSONArray("HomeWork");
            ArrayList<Homework> homeworks = new ArrayList<>();
            for (int x = 0; x < array.length(); x++) {
                JSONObject jsonObject = array.getJSONObject(x);
                // The date, subject and description are required, so a missing one throws and the
                // whole answer becomes code 5. FILENAME and NAME are optional, and optString gives
                // "" when they are absent.
                homeworks.add(new Homework(jsonObject.getString("HOMEWORKDATE"),
                        jsonObject.getString("SUBJECTNAME"),
                        jsonObject.getString("DESCRIPTION"),
                        jsonObject.optString("FILENAME"),
                        jsonObject.optString("NAME")));
            }
            // The field is replaced only after every row has parsed, so a bad row leaves the
            // earlier list (empty at first) in place.
            objHomeworks = homeworks;
            if (objHomeworks.size() > 0) {
                Str_Msg = "Homeworks Loaded";
                return 1;
            }
            Str_Msg = "No HomeWorks";
            return 2;
        } catch (JSONException e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            Str_Msg = "Unknown Response";
            return 5;
        }
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        // The list goes out with every code. It holds rows only when parsing got as far as code 1.
        mOfflineCallBack.onOfflineHomeworksLoaded(true, objHomeworks, i);
        // This is always true, whatever the code, so the sync moves on even after a failure.
        mDownloadCallBack.onDownloadHomeworksLoaded(true);
    }
}
