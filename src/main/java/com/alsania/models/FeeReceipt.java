/*
 * Nine strings are fixed at construction and describe one payment: the student, transaction and
 * receipt numbers, term, year, amount, date and mode. Getters return them unchanged.
 */
package com.alsania.models;

/**
 * One fee payment of a year ("FEEDETAILS" rows), offered as a downloadable receipt.
 */
public class FeeReceipt {

    private String mStudentId;
    private String mTransactionId;
    private String mReceiptNo;
    private String mFrequencyName;
    /**
     * Both the year label and its id are kept; the label is read through getAccYear and the id
     * through getAcademicYearId.
     */
    private String mAccYear;
    private String mAcademicYearId;
    /**
     * The paid amount stays as text, so summing payments needs parsing first.
     */
    private String mFeePaidAmount;
    private String mPaymentDate;
    private String mPaymentMode;

    /**
     * All arguments are strings in a fixed order, so a swap at a call site compiles unnoticed.
     */
    public FeeReceipt(String studentId, String transactionId, String receiptNo, String frequencyName, String accYear,
                      String academicYearId, String feePaidAmount, String paymentDate, String paymentMode) {
        mStudentId = studentId;
        mTransactionId = transactionId;
        mReceiptNo = receiptNo;
        mFrequencyName = frequencyName;
        mAccYear = accYear;
        mAcademicYearId = academicYearId;
        mFeePaidAmount = feePaidAmount;
        mPaymentDate = paymentDate;
        mPaymentMode = paymentMode;
    }

    public String getStudentId() {
        return mStudentId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getReceiptNo() {
        return mReceiptNo;
    }

    public String getFrequencyName() {
        return mFrequencyName;
    }

    public String getAccYear() {
        return mAccYear;
    }

    public String getAcademicYearId() {
        return mAcademicYearId;
    }

    public String getFeePaidAmount() {
        return mFeePaidAmount;
    }

    public String getPaymentDate() {
        return mPaymentDate;
    }

    public String getPaymentMode() {
        return mPaymentMode;
    }
}
