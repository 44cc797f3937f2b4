/*
 * Keeps the date, rejection note and three int values of one request, but exposes only the date
 * through a getter.
 */
package com.alsania.models;

/**
 * One appointment request the child has sent to the principal ("STUDENTREQUEST" rows).
 */
public class GetAppointmentRequest {

    private String mStrDate;
    private String mRejectedDescription;
    private int mStudentId;
    private int mAppointmentId;
    /**
     * Stored as an int with no check on its range.
     */
    private int mStatus;

    public GetAppointmentRequest(String strDate, String rejectedDescription, int studentId, int appointmentId,
                                 int status) {
        mStrDate = strDate;
        mRejectedDescription = rejectedDescription;
        mStudentId = studentId;
        mAppointmentId = appointmentId;
        mStatus = status;
    }

    public String getStrDate() {
        return mStrDate;
    }
}
