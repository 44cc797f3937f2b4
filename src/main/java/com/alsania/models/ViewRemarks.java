/*
 * Holds one remark's seven text fields, set once by the constructor. Getters expose the date, act
 * of discipline, remark type, action taken and staff name.
 */
package com.alsania.models;

/**
 * One remark (discipline note) about the child ("RemarkView" rows).
 */
public class ViewRemarks {

    private String mStrClassName;
    private String mStrName;
    private String mStrDateOfFact;
    private String mStrActOfDiscipline;
    private String mStrRemarkType;
    private String mStrActionTaken;
    private String mStrStaffName;

    /**
     * All seven arguments are strings matched by position: class, name, date of fact, act, remark
     * type, action taken, staff. A swapped pair compiles and is stored silently.
     */
    public ViewRemarks(String strClassName, String strName, String strDateOfFact, String strActOfDiscipline,
                       String strRemarkType, String strActionTaken, String strStaffName) {
        mStrClassName = strClassName;
        mStrName = strName;
        mStrDateOfFact = strDateOfFact;
        mStrActOfDiscipline = strActOfDiscipline;
        mStrRemarkType = strRemarkType;
        mStrActionTaken = strActionTaken;
        mStrStaffName = strStaffName;
    }

    public String getStrDateOfFact() {
        return mStrDateOfFact;
    }

    public String getStrActOfDiscipline() {
        return mStrActOfDiscipline;
    }

    public String getStrRemarkType() {
        return mStrRemarkType;
    }

    public String getStrActionTaken() {
        return mStrActionTaken;
    }

    public String getStrStaffName() {
        return mStrStaffName;
    }
}
