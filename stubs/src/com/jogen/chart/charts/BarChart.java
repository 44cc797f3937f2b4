package com.jogen.chart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the chart library's BarChart, which no registry here serves: a plain view the layouts can declare.
 */
public class BarChart extends View {

    /**
     * Draws nothing, whereas the library's BarChart draws its chart.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
