/*
 * Pairs a leave reason's id with its text, both kept as strings set once in the constructor, so an
 * id such as "07" keeps its leading zero.
 */
package com.alsania.models;

/**
 * One leave reason offered in the leave request form ("LeaveReason" rows).
 */
public class LeaveReasonBean {

    private String mReasonId;
    private String mReason;

    public LeaveReasonBean(String reasonId, String reason) {
        mReasonId = reasonId;
        mReason = reason;
    }

    public String getReasonId() {
        return mReasonId;
    }

    public String getReason() {
        return mReason;
    }
}
