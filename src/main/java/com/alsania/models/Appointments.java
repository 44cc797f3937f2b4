/*
 * Holds one slot's date, start and end times and id as strings, plus two int values, all fixed at
 * construction and read back unchanged.
 */
package com.alsania.models;

/**
 * One free slot of the principal's appointment schedule ("APPOINTMENTSCHEDULE" rows).
 */
public class Appointments {

    private String mStrDate;
    /**
     * Field and getter keep the spelling Statr, so lookups must use that spelling.
     */
    private String mStrStatrTime;
    private String mStrEndTime;
    private String mStrAppointmentId;
    /**
     * Despite the Str prefix this is an int; it is stored and returned unchanged with no range
     * check.
     */
    private int mStrAppointmentEnabel;
    private int mUserId;

    public Appointments(String strDate, String strStatrTime, String strEndTime, String strAppointmentId,
                        int strAppointmentEnabel, int userId) {
        mStrDate = strDate;
        mStrStatrTime = strStatrTime;
        mStrEndTime = strEndTime;
        mStrAppointmentId = strAppointmentId;
        mStrAppointmentEnabel = strAppointmentEnabel;
        mUserId = userId;
    }

    public String getStrDate() {
        return mStrDate;
    }

    public String getStrStatrTime() {
        return mStrStatrTime;
    }

    public String getStrEndTime() {
        return mStrEndTime;
    }

    public String getStrAppointmentId() {
        return mStrAppointmentId;
    }

    public int getStrAppointmentEnabel() {
        return mStrAppointmentEnabel;
    }

    public int getUserId() {
        return mUserId;
    }
}
