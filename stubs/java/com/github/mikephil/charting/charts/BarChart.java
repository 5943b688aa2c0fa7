// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Draws each entry as a bar from 0 to its y value, 0.85 wide on the x axis. */
public class BarChart extends Chart<BarData> {
    /**
     * Bars here always take this fixed width. In the library the width comes from the BarData,
     * 0.85 by default, and can be set there.
     */
    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXRangePadding() {
        return BAR_WIDTH / 2f;
    }

    @Override
    protected boolean isZeroBased() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = getPixelY(Math.max(mMinY, Math.min(0f, mMaxY)));
        for (DataSet<?> set : dataSets()) {
            for (Entry entry : set.getValues()) {
                float left = getPixelX(entry.getX() - BAR_WIDTH / 2f);
                float right = getPixelX(entry.getX() + BAR_WIDTH / 2f);
                float top = getPixelY(entry.getY());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, entry, (left + right) / 2f, Math.min(top, base));
                }
            }
        }
    }
}
