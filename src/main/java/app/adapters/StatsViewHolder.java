/*
 * Holds five text views and two image views for one row. The constructor sets none of them, so the
 * creating code must assign each before use.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StatsViewHolder extends RecyclerView.ViewHolder {
    public TextView unitView;
    public TextView valueView;
    public TextView titleView;
    public TextView dateView;
    public TextView subtitleView;
    public ImageView iconView;
    public ImageView badgeView;

    public StatsViewHolder(View view) {
        super(view);
    }
}
