package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one summary row. The public fields start null until assigned.
 */
public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public TextView distanceView;
    public TextView timeView;
    public TextView titleView;
    public TextView speedView;
    public TextView heightView;
    public TextView weightView;
    public TextView dateView;
    public TextView subtitleView;
    public TextView paceView;

    public SummaryViewHolder(View view) {
        super(view);
    }
}
