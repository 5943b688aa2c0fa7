// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Draws each data set as a line through its entries, with the fill, dots and values it asks for. */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXRangePadding() {
        return 0f;
    }

    @Override
    protected boolean isZeroBased() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DataSet<?> dataSet : dataSets()) {
            LineDataSet set = (LineDataSet) dataSet;
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = getPixelX(entries.get(i).getX());
                float y = getPixelY(entries.get(i).getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always reaches the content bottom here; MPAndroidChart's fill formatter
                // fills to 0 when the data crosses zero.
                fill.lineTo(getPixelX(entries.get(entries.size() - 1).getX()), mContentRect.bottom);
                fill.lineTo(getPixelX(entries.get(0).getX()), mContentRect.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                int fillColor = set.getFillColor();
                mPaint.setColor(Color.argb(set.getFillAlpha(), Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)));
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            for (Entry entry : entries) {
                float x = getPixelX(entry.getX());
                float y = getPixelY(entry.getY());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    // A fixed 3 dp here; MPAndroidChart's line sets have their own circle radius,
                    // 8 dp by default.
                    canvas.drawCircle(x, y, dp(3f), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, entry, x, y);
                }
            }
        }
    }
}
