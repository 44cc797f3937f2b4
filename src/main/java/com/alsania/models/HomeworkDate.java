/*
 * Wraps one date string for a header row; it is fixed at construction and returned exactly as
 * given.
 */
package com.alsania.models;

/**
 * A date header row in the homework lists.
 */
public class HomeworkDate {

    private String mDate;

    public HomeworkDate(String date) {
        mDate = date;
    }

    public String getDate() {
        return mDate;
    }
}
