// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart view that holds its data and draws it plainly: the y axis labels (left and right), the
 * x axis labels at the entries' x values, grid and axis lines, limit lines, the data (drawn by
 * the subclass), the selected values with the marker. A tap selects the entry nearest in x and
 * tells the listener. Zoom, drag and animation are not done: the settings are held, animateY
 * draws at once. Legend and description are held but not drawn. Sizes set in dp.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawBorders;
    protected boolean mAutoScaleMinMaxEnabled;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mViewLeftX = Float.NaN;
    protected float mExtraBottomOffset;

    /** The area the data is drawn in, and the x and y values at its edges, set by prepare. */
    protected final RectF mContentRect = new RectF();
    protected float mMinX;
    protected float mMaxX;
    protected float mMinY;
    protected float mMaxY;
    private List<Float> mLeftValues;
    private List<Float> mRightValues;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("0.##");

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Half the width an entry takes on the x axis (bars need room on both sides). */
    protected abstract float getXRangePadding();

    /** Whether the y range must include 0 (bars grow from 0). */
    protected abstract boolean isZeroBased();

    protected abstract void drawData(Canvas canvas);

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        this.mData = data;
        this.mIndicesToHighlight = null;
        invalidate();
    }

    public void clear() {
        this.mData = null;
        this.mIndicesToHighlight = null;
        invalidate();
    }

    /**
     * Here this only redraws, since ranges are worked out again on every draw. In the library it
     * recalculates the ranges and offsets.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarker(MarkerView marker) {
        this.mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.mSelectionListener = listener;
    }

    public void highlightValues(Highlight[] highlights) {
        this.mIndicesToHighlight = highlights;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.mPinchZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.mDrawBorders = enabled;
    }

    /** When on, the y range fits the entries in view rather than all entries. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.mAutoScaleMinMaxEnabled = enabled;
    }

    /** At most this much of the x axis is in view at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Puts the left edge of the view at xValue (kept within the data). */
    public void moveViewToX(float xValue) {
        this.mViewLeftX = xValue;
        invalidate();
    }

    /**
     * The y value, axis and duration are ignored here: the view moves at once and only along x,
     * where the library animates to both x and y.
     */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        moveViewToX(xValue);
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        this.mExtraBottomOffset = offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float getPixelX(float x) {
        return mContentRect.left + (x - mMinX) / (mMaxX - mMinX) * mContentRect.width();
    }

    protected float getPixelY(float y) {
        return mContentRect.bottom - (y - mMinY) / (mMaxY - mMinY) * mContentRect.height();
    }

    protected String format(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : mDefaultFormat.format(value);
    }

    /** Sets the ranges, the label values and the content area; false when there is nothing to draw. */
    protected boolean prepare() {
        if (mData == null || mData.getDataSetCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        computeRanges();
        mLeftValues = axisValues(mAxisLeft);
        mRightValues = axisValues(mAxisRight);
        mPaint.setStyle(Paint.Style.FILL);
        float leftWidth = mAxisLeft.isEnabled() ? labelWidth(mAxisLeft, mLeftValues) + dp(4f) : dp(4f);
        float rightWidth = mAxisRight.isEnabled() ? labelWidth(mAxisRight, mRightValues) + dp(4f) : dp(4f);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float bottomHeight = mXAxis.isEnabled() ? mPaint.getFontSpacing() + dp(4f) : dp(4f);
        mContentRect.set(getPaddingLeft() + leftWidth, getPaddingTop() + dp(8f),
                getWidth() - getPaddingRight() - rightWidth,
                getHeight() - getPaddingBottom() - bottomHeight - dp(mExtraBottomOffset));
        return mContentRect.width() > 0f && mContentRect.height() > 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepare()) {
            return;
        }
        drawYAxis(canvas, mAxisLeft, mLeftValues, true);
        drawYAxis(canvas, mAxisRight, mRightValues, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(0xFF000000);
            canvas.drawRect(mContentRect, mPaint);
        }
        int saveId = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        canvas.restoreToCount(saveId);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        drawHighlights(canvas);
    }

    private void computeRanges() {
        float padding = getXRangePadding();
        float dataMinX = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - padding;
        float dataMaxX = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + padding;
        float range = Math.min(dataMaxX - dataMinX, mVisibleXRangeMaximum);
        mMinX = Float.isNaN(mViewLeftX) ? dataMinX : Math.max(dataMinX, Math.min(mViewLeftX, dataMaxX - range));
        mMaxX = mMinX + range;
        if (mMaxX <= mMinX) {
            mMinX -= 1f;
            mMaxX += 1f;
        }
        float low = Float.MAX_VALUE;
        float high = -Float.MAX_VALUE;
        for (DataSet<?> set : dataSets()) {
            for (Entry entry : set.getValues()) {
                if (!mAutoScaleMinMaxEnabled || (entry.getX() >= mMinX && entry.getX() <= mMaxX)) {
                    low = Math.min(low, entry.getY());
                    high = Math.max(high, entry.getY());
                }
            }
        }
        if (low > high) {
            low = 0f;
            high = 1f;
        }
        if (isZeroBased()) {
            low = Math.min(low, 0f);
            high = Math.max(high, 0f);
        }
        float space = high > low ? (high - low) * 0.1f : 1f;
        mMinY = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : (isZeroBased() && low == 0f ? 0f : low - space);
        mMaxY = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : high + space;
        if (mMaxY <= mMinY) {
            mMaxY = mMinY + 1f;
        }
    }

    /** The data sets as DataSet, which every IBarDataSet and ILineDataSet is here. */
    protected List<DataSet<?>> dataSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (Object set : mData.getDataSets()) {
            sets.add((DataSet<?>) set);
        }
        return sets;
    }

    /** The y values that get a label: about labelCount steps, each a multiple of the granularity. */
    private List<Float> axisValues(YAxis axis) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(2, axis.getLabelCount());
        float step = (mMaxY - mMinY) / (count - 1);
        float granularity = axis.getGranularity();
        if (granularity > 0f) {
            step = (float) Math.ceil(step / granularity) * granularity;
        }
        if (step <= 0f) {
            return values;
        }
        for (float v = (float) Math.ceil(mMinY / step) * step; v <= mMaxY + step * 0.001f; v += step) {
            values.add(v);
        }
        return values;
    }

    private float labelWidth(YAxis axis, List<Float> values) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float v : values) {
            width = Math.max(width, mPaint.measureText(format(axis.getValueFormatter(), v)));
        }
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(0xFFC0C0C0);
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : values) {
                float y = getPixelY(v);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
        float x = left ? mContentRect.left : mContentRect.right;
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? x - dp(2f) : x + dp(2f);
        for (float v : values) {
            canvas.drawText(format(axis.getValueFormatter(), v), textX, getPixelY(v) + mPaint.getTextSize() / 3f, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Labels sit at the x values of the first data set's entries in view, thinned to fit. */
    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        List<Float> xs = new ArrayList<>();
        for (Entry entry : dataSets().get(0).getValues()) {
            if (entry.getX() >= mMinX && entry.getX() <= mMaxX) {
                xs.add(entry.getX());
            }
        }
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        List<String> labels = new ArrayList<>();
        float widest = 0f;
        for (float x : xs) {
            String label = format(mXAxis.getValueFormatter(), x);
            labels.add(label);
            widest = Math.max(widest, mPaint.measureText(label));
        }
        int fitting = Math.max(1, (int) (mContentRect.width() / (widest + dp(4f))));
        int step = Math.max(1, (int) Math.ceil(xs.size() / (double) Math.min(fitting, Math.max(1, mXAxis.getLabelCount()))));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(0xFFC0C0C0);
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mPaint);
        }
        for (int i = 0; i < xs.size(); i += step) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                float x = getPixelX(xs.get(i));
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xs.size(); i += step) {
            canvas.drawText(labels.get(i), getPixelX(xs.get(i)), mContentRect.bottom + dp(2f) + mPaint.getTextSize(), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis) {
        for (LimitLine limitLine : axis.getLimitLines()) {
            float y = getPixelY(limitLine.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(limitLine.getLineColor());
            mPaint.setStrokeWidth(dp(limitLine.getLineWidth()));
            mPaint.setPathEffect(limitLine.getDashPathEffect());
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            mPaint.setPathEffect(null);
            if (limitLine.getLabel() != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(limitLine.getTextColor());
                mPaint.setTextSize(dp(limitLine.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(limitLine.getLabel(), mContentRect.right - dp(4f), y - dp(4f), mPaint);
                mPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        List<DataSet<?>> sets = dataSets();
        for (Highlight highlight : mIndicesToHighlight) {
            if (highlight == null || highlight.getDataSetIndex() >= sets.size()) {
                continue;
            }
            float x = getPixelX(highlight.getX());
            float y = getPixelY(highlight.getY());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(0xFF808080);
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            if (mMarker != null) {
                for (Entry entry : sets.get(highlight.getDataSetIndex()).getValues()) {
                    if (entry.getX() == highlight.getX()) {
                        mMarker.refreshContent(entry, highlight);
                        mMarker.draw(canvas, x, y);
                        break;
                    }
                }
            }
        }
    }

    /** Draws the entry's value above (x, y) when the data set draws values. */
    protected void drawValue(Canvas canvas, DataSet<?> set, Entry entry, float x, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTypeface(set.getValueTypeface());
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(format(set.getValueFormatter(), entry.getY()), x, y - dp(3f), mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTypeface(null);
    }

    /** A tap selects the entry nearest in x among the entries in view. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !prepare()) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap here, even after a move. Tapping the already selected
        // entry selects it again, where the library clears the selection.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float touchX = mMinX + (event.getX() - mContentRect.left) / mContentRect.width() * (mMaxX - mMinX);
            Entry nearest = null;
            int nearestSet = -1;
            List<DataSet<?>> sets = dataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry entry : sets.get(i).getValues()) {
                    if (entry.getX() >= mMinX && entry.getX() <= mMaxX
                            && (nearest == null || Math.abs(entry.getX() - touchX) < Math.abs(nearest.getX() - touchX))) {
                        nearest = entry;
                        nearestSet = i;
                    }
                }
            }
            if (nearest == null) {
                highlightValues(null);
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                Highlight highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
                highlightValues(new Highlight[]{highlight});
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(nearest, highlight);
                }
            }
        }
        return true;
    }
}
