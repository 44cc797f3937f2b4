/*
 * Pairs a month's display name with its id, both held as strings so the id keeps any leading zero
 * a number would drop; both are set once.
 */
package com.alsania.models;

/**
 * One month offered in the plan screens' month strip, e.g. ("January", "01").
 */
public class MonthModel {

    private String mMonthName;
    private String mMonthId;

    public MonthModel(String monthName, String monthId) {
        mMonthName = monthName;
        mMonthId = monthId;
    }

    public String getMonthName() {
        return mMonthName;
    }

    public String getMonthId() {
        return mMonthId;
    }
}
