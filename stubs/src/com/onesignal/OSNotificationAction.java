// Stand-in for com.onesignal.OSNotificationAction (OneSignal SDK v4, not served here): what was
// tapped, the notification itself or one of its buttons.
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType { Opened, ActionTaken }

    private final ActionType mType;
    private final String mActionId;

    OSNotificationAction(ActionType type, String actionId) {
        mType = type;
        mActionId = actionId;
    }

    public ActionType getType() {
        return mType;
    }

    public String getActionId() {
        return mActionId;
    }
}
