// Stand-in for com.onesignal.OSNotification (OneSignal SDK v4, not served here): a notification
// and the additional data of its payload.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final JSONObject mAdditionalData;

    OSNotification(JSONObject additionalData) {
        mAdditionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return mAdditionalData;
    }
}
