// Stand-in for com.onesignal.OSDeviceState (OneSignal SDK v4, not served here): the install's
// player id.
package com.onesignal;

public class OSDeviceState {

    private final String mUserId;

    OSDeviceState(String userId) {
        mUserId = userId;
    }

    /**
     * The SDK's getUserId can be null until the device has registered with OneSignal's servers;
     * this stub returns whatever id it was built with.
     */
    public String getUserId() {
        return mUserId;
    }
}
