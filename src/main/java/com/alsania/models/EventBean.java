/*
 * Five strings are fixed at construction (from and to dates, month, event text and type) and read
 * back only through getters.
 */
package com.alsania.models;

/**
 * One school event (a row of the local Events table).
 */
public class EventBean {

    private String mFromDate;
    private String mTodate;
    /**
     * Kept as its own string beside the dates, as stored in the table.
     */
    private String mMonth;
    private String mEvent;
    private String mType;

    public EventBean(String fromDate, String todate, String month, String event, String type) {
        mFromDate = fromDate;
        mTodate = todate;
        mMonth = month;
        mEvent = event;
        mType = type;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getTodate() {
        return mTodate;
    }

    public String getMonth() {
        return mMonth;
    }

    public String getEvent() {
        return mEvent;
    }

    public String getType() {
        return mType;
    }
}
