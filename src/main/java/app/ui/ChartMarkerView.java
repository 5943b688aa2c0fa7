/*
 * Chart marker that shows the highlighted entry's value as a whole number above the touched point.
 * Candle entries show their high; every other entry shows its y value.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import com.branotec.movecoin2.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public final class ChartMarkerView extends MarkerView
{
    public final TextView label;

    public ChartMarkerView(Context context)
    {
        super(context, 2131558463);
        this.label = findViewById(R.id.maxValue);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the marker sits centred
        // above the point; for example, a 100×40 view gets offset (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight)
    {
        String text;
        if(entry instanceof CandleEntry)
        {
            // Formatted with zero decimal digits and no thousands separator.
            text = Utils.formatNumber((float) ((CandleEntry) entry).getHigh(), 0, false);
        }
        else
        {
            text = Utils.formatNumber(entry.getY(), 0, false);
        }

        this.label.setText(text);
        // The label text is set before the base refresh, so the base class lays out the view with
        // the new value.
        super.refreshContent(entry, highlight);
    }
}
