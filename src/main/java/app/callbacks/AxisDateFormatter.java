package app.callbacks;

import app.tracking2.TrackPoint;

import com.branotec.movecoin2.ui.UpHillFragment;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.util.List;

/**
 * X-axis labels of the elevation chart: the entry x is the index of its track point, shown as the
 * point's time of day (the fragment's timeFormat). Values outside the list, or timestamps that do
 * not parse, give an empty label.
 */
public final class AxisDateFormatter extends ValueFormatter {
    public final UpHillFragment fragment;
    public final List tracks;

    public AxisDateFormatter(UpHillFragment fragment, List tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
    }

    @Override
    public final String getFormattedValue(float f) {
        int index = (int) f;
        if (index < 0 || index >= tracks.size()) {
            return "";
        }
        try {
            return fragment.timeFormat.format(fragment.dateTimeFormat.parse(((TrackPoint) tracks.get(index)).timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
