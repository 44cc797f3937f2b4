/*
 * Runs when OneSignal delivers a remote notification. It reads PageId from the additional data and
 * increments the static AppUtils.GotoNotificationActivityCount when PageId equals one of eleven
 * fixed values. It then logs the optional customkey value when the notification carries one.
 */
package com.alsania.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alsania.apputil.AppUtils;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class AppNotificationReceivedHelper implements OneSignal.OSRemoteNotificationReceivedHandler {

    private static SharedPreferences mSharedPref;
    private static SharedPreferences.Editor prefsEditor ;
    private Context mCxt;

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.getNotification();
        JSONObject data = notification.getAdditionalData();

        // Starting at "" keeps the equals chain below from failing when data is null or PageId is
        // missing. "" matches no branch, so such a notification adds nothing.
        String pageId = "";
        if (data != null) {
            try {
                pageId = data.getString("PageId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //This field Used to increase the NotificationModel Count on Notification Icon
        if(pageId.equals("1000")) {
            // Matching is exact string comparison, so "0401" or " 401" is not counted. Each listed
            // value adds exactly one, and any other PageId leaves the count unchanged.
            AppUtils.GotoNotificationActivityCount++;
        }else if(pageId.equals("401")) {
            AppUtils.GotoNotificationActivityCount++;
        }else if(pageId.equals("475")) {
            AppUtils.GotoNotificationActivityCount++;
        }else if(pageId.equals("716")) {
            AppUtils.GotoNotificationActivityCount++;
        }else if(pageId.equals("606")) {
            AppUtils.GotoNotificationActivityCount++;
        }else if(pageId.equals("546")) {
            AppUtils.GotoNotificationActivityCount++;
        }else if(pageId.equals("102")) {
            AppUtils.GotoNotificationActivityCount++;
        }
        else if(pageId.equals("146")) {
            AppUtils.GotoNotificationActivityCount++;
        }
        else if(pageId.equals("32")) {
            AppUtils.GotoNotificationActivityCount++;
        }
        else if(pageId.equals("482")) {
            AppUtils.GotoNotificationActivityCount++;
        }
        else if(pageId.equals("512")) {
            AppUtils.GotoNotificationActivityCount++;
        }

        if (data != null) {
            // optString returns the given null fallback when customkey is absent, so the log line
            // runs only for notifications that carry that key.
            String customKey = data.optString("customkey", null);
            if (customKey != null)
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
        }

    }

}
