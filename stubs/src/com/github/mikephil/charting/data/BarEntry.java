package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry (no registry here serves the library): one bar's value. The stand-in
 * chart draws the bars in entry order, so the x position is not kept. Only the members the app and the stand-in
 * BarChart use.
 */
public class BarEntry {

    private final float mY;

    public BarEntry(float x, float y) {
        mY = y;
    }

    public float getY() {
        return mY;
    }
}
