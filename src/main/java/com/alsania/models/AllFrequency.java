/*
 * Holds a term's id and name, fixed at construction; these getters drop the m prefix that
 * AcademicYearFeeInfo keeps in its getter names.
 */
package com.alsania.models;

/**
 * One fee term offered in the admit card grid ("FEEFREQUENCY" rows).
 */
public class AllFrequency {

    private String mFrequencyId;
    private String mFrequencyName;

    public AllFrequency(String frequencyId, String frequencyName) {
        mFrequencyId = frequencyId;
        mFrequencyName = frequencyName;
    }

    public String getFrequencyId() {
        return mFrequencyId;
    }

    public String getFrequencyName() {
        return mFrequencyName;
    }
}
