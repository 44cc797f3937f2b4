/*
 * Holds one leave request as nine strings that the constructor sets and the getters read; no
 * setter exists, so a request never changes after it is built. Dates and sessions are kept as the
 * text received and are not parsed, so they are compared as text and a malformed date raises no
 * error here.
 */
package com.alsania.models;

/**
 * One leave request of the child with its status ("AllLeaveRequestedValue" rows).
 */
public class LeaveRequestsBean {

    private String mAttRequestId;
    private String mStudentId;
    private String mClassName;
    private String mDateFrom;
    private String mDateTo;
    private String mSessionFrom;
    private String mSessionTo;
    private String mLeaveReason;
    private String mLeaveStatus;

    /**
     * All nine arguments are strings, so the compiler cannot catch two swapped in a call; keep the
     * order id, student, class, from date, to date, from session, to session, reason, status.
     */
    public LeaveRequestsBean(String attRequestId, String studentId, String className, String dateFrom, String dateTo,
                             String sessionFrom, String sessionTo, String leaveReason, String leaveStatus) {
        mAttRequestId = attRequestId;
        mStudentId = studentId;
        mClassName = className;
        mDateFrom = dateFrom;
        mDateTo = dateTo;
        mSessionFrom = sessionFrom;
        mSessionTo = sessionTo;
        mLeaveReason = leaveReason;
        mLeaveStatus = leaveStatus;
    }

    public String getAttRequestId() {
        return mAttRequestId;
    }

    public String getStudentId() {
        return mStudentId;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getDateFrom() {
        return mDateFrom;
    }

    public String getDateTo() {
        return mDateTo;
    }

    public String getSessionFrom() {
        return mSessionFrom;
    }

    public String getSessionTo() {
        return mSessionTo;
    }

    public String getLeaveReason() {
        return mLeaveReason;
    }

    public String getLeaveStatus() {
        return mLeaveStatus;
    }
}
