/*
 * Holds seven text views and one image view for a row. The constructor only passes the item view
 * to RecyclerView, so each field stays null until the creating code assigns it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EntryViewHolder extends RecyclerView.ViewHolder {
    public TextView statusView;
    public TextView detailView;
    public TextView valueView;
    public TextView titleView;
    public TextView dateView;
    public TextView subtitleView;
    public TextView unitView;
    public ImageView iconView;

    public EntryViewHolder(View view) {
        super(view);
    }
}
