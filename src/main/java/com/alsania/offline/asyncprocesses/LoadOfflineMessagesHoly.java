/*
 * Reuses the whole fetch, parse and callback flow of LoadOfflineMessages and changes only the two
 * hooks for an answer with no status field and rows with no ID.
 */
package com.alsania.offline.asyncprocesses;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Background sync step for the schools with paged messages: fetches a child's latest messages
 * (GetCurrentDateMessageswithlimit: SchoolCode, ClassId, StudentID, Limit) for the sync service,
 * which stores them. The answer is {"CurrentDateMessages":[{"PERSONID","TEMPLATE","SMSSENTDATE",
 * "ENDTIME","CONTENT"}]} with no status; each row becomes an unread message dated
 * "SMSSENTDATE ENDTIME" (rows carry no message id). Codes: 1 messages, 2 none (no list or an empty
 * one), 3 unknown answer, 4 "UH"/"INA", 5 unreadable JSON, 6 other failure. The context (the
 * service) gets onOfflineMessagesLoaded and then, always, onDownloadMessagesLoaded(true).
 */
public class LoadOfflineMessagesHoly extends LoadOfflineMessages {

    /**
     * The context must implement OfflineMessagesListener and DownloadMessagesListener.
     */
    public LoadOfflineMessagesHoly(Context context, List<NameValuePair> params, String Str_Url, String userId) {
        super(context, params, Str_Url, userId);
    }

    @Override
    int statusCode(JSONObject json) {
        // Having the list counts as code 1 and lacking it as code 2, so this form never reports 3.
        // If the list is present but is not an array, parsing throws and the result is code 5.
        return json.has("CurrentDateMessages") ? 1 : 2;
    }

    @Override
    String messageId(JSONObject row) {
        // Every message built from this answer carries an empty id.
        return "";
    }
}
