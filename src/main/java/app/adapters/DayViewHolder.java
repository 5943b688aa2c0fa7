/*
 * Caches the views of one calendar cell. CalendarAdapter.onCreateViewHolder fills every field, and
 * onBindViewHolder resets and sets them again for each day.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DayViewHolder extends RecyclerView.ViewHolder {
    public TextView amountText;
    public TextView dayText;
    public ImageView starIcon;
    public ImageView background;
    public ImageView alertIcon;
    public ImageView trendIcon;
    public ImageView flagIcon;
    public ImageView dotIcon;
    public ImageView badgeIcon;

    public DayViewHolder(View v) {
        super(v);
    }

}
