/*
 * Pairs a head's id with its name; both are fixed at construction and read only through getters.
 */
package com.alsania.models;

/**
 * One activity fee head offered in the head picker ("Heads" rows).
 */
public class ActivityFeeHeads {

    private String mAcHeadId;
    private String mAcHeadName;

    public ActivityFeeHeads(String acHeadId, String acHeadName) {
        mAcHeadId = acHeadId;
        mAcHeadName = acHeadName;
    }

    public String getmAcHeadId() {
        return mAcHeadId;
    }

    public String getmAcHeadName() {
        return mAcHeadName;
    }
}
