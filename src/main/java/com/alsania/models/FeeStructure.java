/*
 * Pairs a head's name with its total fee, both as strings fixed at construction.
 */
package com.alsania.models;

/**
 * One head of a term's fee structure ("HEADWISEFEESTRUCTURE" rows).
 */
public class FeeStructure {

    private String mHead;
    private String mTotalFee;

    public FeeStructure(String head, String totalFee) {
        mHead = head;
        mTotalFee = totalFee;
    }

    public String getHead() {
        return mHead;
    }

    public String getTotalFee() {
        return mTotalFee;
    }
}
