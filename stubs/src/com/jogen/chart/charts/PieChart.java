package com.jogen.chart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the chart library's PieChart, which no registry here serves: a plain view the layouts can declare.
 */
public class PieChart extends View {

    /**
     * Draws nothing, whereas the library's PieChart draws its chart.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
