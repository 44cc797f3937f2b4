/*
 * Handles a tap on a OneSignal push notification. It reads PageId, Notificationid and Studentid
 * from the notification's additional data. Only when PageId and Studentid both parse as int does
 * it start ActivitySplash with them in a bundle, through the context returned by
 * AppController.getContext(). If the tap was on an action button, it also logs that button's id
 * and shows it in a toast.
 */
package com.alsania.controller;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.view.activities.ActivitySplash;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class AppNotificationOpenHandler implements OneSignal.OSNotificationOpenedHandler {

    private APIPlaceHolder mAPIPlaceHolder;
    private SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor = null;
    private static final Notification NOTIFICATION_SERVICE = null;
    private Context mContext;

    private final String Type = "0";
    private final String AYear ="";
    private final String Sentid = "";


    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        OSNotificationAction.ActionType actionType = result.getAction().getType();
        JSONObject data = result.getNotification().getAdditionalData();


        String pageId = "", studentid = "", notificationid = "";

        // getString throws JSONException when a key is missing, and the reads stop at the first
        // failure. For example, if Notificationid is absent, Studentid stays "" even when the data
        // holds it, so the launch below is skipped.
        try {
            if (data != null) {
                pageId = data.getString("PageId");
                notificationid = data.getString("Notificationid");
                studentid = data.getString("Studentid");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // pageId is never null at this point. This block runs only when both ids are numeric, as
        // Integer.parseInt throws NumberFormatException on "" or on any other non-numeric id.
        if(isInteger(pageId) && isInteger(studentid)){
            // Whatever reads these extras must use these exact keys: "key" holds the page id,
            // "keyStudentId" the student id, and "notificationId" the id kept as text, which may
            // be "".
            Bundle b = new Bundle();
            b.putInt("key", Integer.parseInt(pageId));
            b.putInt("keyStudentId", Integer.parseInt(studentid));
            b.putString("notificationId", notificationid);
            Intent intent = new Intent(AppController.getContext(), ActivitySplash.class);
            // NEW_TASK is needed to start an activity from a context that is not itself an
            // activity. CLEAR_TOP drops any activities sitting above an existing ActivitySplash in
            // its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(b);
            AppController.getContext().startActivity(intent);
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            String id = result.getAction().getActionId();
            Log.i("OneSignalExample", "Button pressed with id: " + id);
            Toast.makeText(AppController.getContext(), id + " Button was pressed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only for text that Integer.parseInt accepts. "42" and "-7" pass, while null,
     * "", "4.2" and "3000000000" (beyond int range) all return false.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
