/*
 * The year's id, year and combined label are fixed at construction; only the pending-amount flag
 * changes later, through its setter.
 */
package com.alsania.models;

/**
 * One academic year offered in the fee / marks year pickers.
 */
public class FeeDueAcademicYearBean {

    private String mAcademicYearId;
    private String mAcademicYear;
    private String mCombineAcYear;
    /**
     * Starts false for every new instance and stays so until setHasPendingAmount is called.
     */
    private boolean mHasPendingAmount;

    /**
     * @param combineAcYear the year as shown, e.g. "2023-2024"
     */
    public FeeDueAcademicYearBean(String academicYearId, String academicYear, String combineAcYear) {
        mAcademicYearId = academicYearId;
        mAcademicYear = academicYear;
        mCombineAcYear = combineAcYear;
    }

    public String getAcademicYearId() {
        return mAcademicYearId;
    }

    public String getAcademicYear() {
        return mAcademicYear;
    }

    public String getCombineAcYear() {
        return mCombineAcYear;
    }

    /**
     * Reports the flag last set, or false if it was never set.
     */
    public boolean isHasPendingAmount() {
        return mHasPendingAmount;
    }

    public void setHasPendingAmount(boolean hasPendingAmount) {
        mHasPendingAmount = hasPendingAmount;
    }
}
