/*
 * Holds nine text views for one row. The constructor only passes the item view to RecyclerView, so
 * every field stays null until the code that creates the holder assigns it.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public TextView mobileText;
    public TextView usernameText;
    public TextView periodText;
    public TextView commissionText;
    public TextView quantityText;
    public TextView toggleText;
    public TextView balanceText;
    public TextView accountText;
    public TextView amountText;

    public SummaryViewHolder(View view) {
        super(view);
    }
}
