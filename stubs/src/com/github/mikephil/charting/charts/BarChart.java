package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * Stand-in for MPAndroidChart's BarChart, which no registry here serves: a view that draws the bars of the first
 * series it is given (one slot per entry, heights scaled to the largest value) with the series' label above them.
 * Only the members the app calls.
 */
public class BarChart extends View {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setColor(Color.rgb(63, 81, 181));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this draws nothing, whereas the library shows its no-data text.
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        // Only the first data set is drawn, whereas the library draws every set.
        BarDataSet set = mData.getDataSetByIndex(0);
        float top = mTextPaint.getTextSize() * 1.5f;
        canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), 0, mTextPaint.getTextSize(), mTextPaint);
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float max = 0;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        float slot = (float) getWidth() / count, height = getHeight() - top;
        for (int i = 0; i < count; i++) {
            // Negative values become empty bars, whereas the library draws them below zero.
            float value = max <= 0 ? 0 : Math.max(0, set.getEntryForIndex(i).getY()) / max;
            canvas.drawRect(i * slot + slot * 0.15f, top + height * (1 - value), (i + 1) * slot - slot * 0.15f,
                    getHeight(), mBarPaint);
        }
    }
}
