/*
 * Holds one text view and one ConstraintLayout for a row, both null until the creating code
 * assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ConstraintLayout container;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
