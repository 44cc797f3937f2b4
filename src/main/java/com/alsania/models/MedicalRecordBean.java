/*
 * Holds one clinic visit as six strings that the constructor sets and nothing changes afterwards.
 * Code that draws the loading row must null-check the element before calling any getter.
 */
package com.alsania.models;

/**
 * One visit of the child to the school clinic ("StuClinicalData" rows). A null element stands for the loading row.
 */
public class MedicalRecordBean {

    private String mName;
    private String mClassName;
    private String mDate;
    private String mHealth;
    private String mActionTaken;
    private String mMedicineGiven;

    /**
     * Order is name, class, date, health, action taken, medicine given; all are strings, so a
     * swapped pair compiles and lands in the wrong column.
     */
    public MedicalRecordBean(String name, String className, String date, String health, String actionTaken,
                             String medicineGiven) {
        mName = name;
        mClassName = className;
        mDate = date;
        mHealth = health;
        mActionTaken = actionTaken;
        mMedicineGiven = medicineGiven;
    }

    public String getName() {
        return mName;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getDate() {
        return mDate;
    }

    public String getHealth() {
        return mHealth;
    }

    public String getActionTaken() {
        return mActionTaken;
    }

    public String getMedicineGiven() {
        return mMedicineGiven;
    }
}
