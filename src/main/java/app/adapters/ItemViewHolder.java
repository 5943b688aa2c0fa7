/*
 * Holds the row views for HistoryAdapter2. Its fields start null, and onCreateViewHolder assigns
 * them through findViewById right after construction.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleText, dateText, statusText;
    public ImageView iconView;

    public CheckBox checkBox;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
