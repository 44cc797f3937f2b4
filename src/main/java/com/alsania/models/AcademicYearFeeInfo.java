/*
 * Holds every value of one fee row as a String, just as read, and exposes it through getters with
 * no setters, so an instance never changes after construction. The short constructor feeds null
 * for the discount flag, type and head id. Callers of getM3PreDiscount, getmType and getmHeadId
 * must therefore handle null for rows built that way.
 */
package com.alsania.models;

/**
 * One term / month / head row of a year's fees ("AcademicyearFeeDetails" rows), offered for payment.
 */
public class AcademicYearFeeInfo {

    /**
     * Amounts, dates and status flags are all kept as text, so any arithmetic needs parsing first.
     */
    private String mFrequencyId;
    private String mTermName;
    private String mStudentId;
    private String mTotalAmount;
    private String mDiscount;
    private String mPaid;
    private String mLateFine;
    private String mYetToPay;
    private String mPaidStatus;
    private String mLastDateOfPayment;
    private String mPending;
    private String mScholarship;
    private String mPreDiscount;
    private String mType;
    private String mHeadId;

    /**
     * A row without the discount flag, type and head (the older payment screens).
     */
    public AcademicYearFeeInfo(String frequencyId, String termName, String studentId, String totalAmount,
                               String discount, String paid, String lateFine, String yetToPay, String paidStatus,
                               String lastDateOfPayment, String pending, String scholarship) {
        // Delegates to the full constructor so field assignment happens in one place; the last
        // three arguments are null.
        this(frequencyId, termName, studentId, totalAmount, discount, paid, lateFine, yetToPay, paidStatus,
                lastDateOfPayment, pending, scholarship, null, null, null);
    }

    /**
     * @param paidStatus  PAIDSTATUS
     * @param pending     PAYMENTSTATUS: "1" while a payment of the row is in process
     * @param preDiscount ISPERDISC: "1" when the 3% discount applies (null when not read)
     * @param type        TYPE (null when not read)
     */
    public AcademicYearFeeInfo(String frequencyId, String termName, String studentId, String totalAmount,
                               String discount, String paid, String lateFine, String yetToPay, String paidStatus,
                               String lastDateOfPayment, String pending, String scholarship, String preDiscount,
                               String type, String headId) {
        // Stored as given with no checks, so null or blank values pass straight through to the
        // getters.
        mFrequencyId = frequencyId;
        mTermName = termName;
        mStudentId = studentId;
        mTotalAmount = totalAmount;
        mDiscount = discount;
        mPaid = paid;
        mLateFine = lateFine;
        mYetToPay = yetToPay;
        mPaidStatus = paidStatus;
        mLastDateOfPayment = lastDateOfPayment;
        mPending = pending;
        mScholarship = scholarship;
        mPreDiscount = preDiscount;
        mType = type;
        mHeadId = headId;
    }

    public String getmFrequencyId() {
        return mFrequencyId;
    }

    public String getmTermName() {
        return mTermName;
    }

    public String getmStudentId() {
        return mStudentId;
    }

    public String getmTotalAmount() {
        return mTotalAmount;
    }

    public String getmDiscount() {
        return mDiscount;
    }

    public String getmPaid() {
        return mPaid;
    }

    public String getmLateFine() {
        return mLateFine;
    }

    public String getmYetToPay() {
        return mYetToPay;
    }

    public String getmPaidStatus() {
        return mPaidStatus;
    }

    public String getmLastDateOfPayment() {
        return mLastDateOfPayment;
    }

    public String getmPending() {
        return mPending;
    }

    public String getmScholarship() {
        return mScholarship;
    }

    /**
     * Returns the value of the preDiscount argument; null for rows built with the short
     * constructor.
     */
    public String getM3PreDiscount() {
        return mPreDiscount;
    }

    public String getmType() {
        return mType;
    }

    /**
     * Null for rows built with the short constructor.
     */
    public String getmHeadId() {
        return mHeadId;
    }
}
