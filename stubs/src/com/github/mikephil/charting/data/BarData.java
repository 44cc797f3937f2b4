package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarData (no registry here serves the library): the series a bar chart shows.
 * Only the members the app and the stand-in BarChart use.
 */
public class BarData {

    private final List<BarDataSet> mDataSets;

    public BarData(BarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /**
     * An out-of-range index throws here, whereas the library returns null.
     */
    public BarDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
