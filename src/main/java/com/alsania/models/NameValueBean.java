/*
 * Holds a name, value, grade and maximum mark as strings set once. The two-argument form fills
 * grade and maximum with empty text.
 */
package com.alsania.models;

/**
 * One subject row of an exam's marks ("Subjects" rows), or the "Total" / blank row built in code.
 */
public class NameValueBean {

    private String mName;
    private String mValue;
    private String mGrade;
    private String mMaxMark;

    /**
     * @param name  the subject
     * @param value the mark
     */
    public NameValueBean(String name, String value, String grade, String maxMark) {
        mName = name;
        mValue = value;
        mGrade = grade;
        mMaxMark = maxMark;
    }

    /**
     * A row with no grade and no maximum mark (the total and the trailing blank row).
     */
    public NameValueBean(String name, String value) {
        // Passes empty strings, not null, so getGrade and getMaxMark on a total or blank row
        // return "" and can be shown without a null check.
        this(name, value, "", "");
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public String getGrade() {
        return mGrade;
    }

    public String getMaxMark() {
        return mMaxMark;
    }
}
