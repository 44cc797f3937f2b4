/*
 * Holds one session's id, name, maximum allowed days and pattern id as strings fixed by the
 * constructor.
 */
package com.alsania.models;

/**
 * One day session (e.g. forenoon) offered in the leave request form ("Session" rows).
 */
public class LeaveSessionBean {

    private String mSessionId;
    private String mSessionName;
    private String mMaxAllowedDays;
    private String mPatterndId;

    /**
     * @param sessionId the session's order number (SessionOrder), sent as the from / to session
     */
    public LeaveSessionBean(String sessionId, String sessionName, String maxAllowedDays, String patterndId) {
        // The id is stored as text exactly as passed, so it is sent back in the same form it
        // arrived.
        mSessionId = sessionId;
        mSessionName = sessionName;
        mMaxAllowedDays = maxAllowedDays;
        mPatterndId = patterndId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public String getPatterndId() {
        return mPatterndId;
    }
}
