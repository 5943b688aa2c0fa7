package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.u0_2;

/**
 * Holds a header's title and container. Both start null until assigned.
 */
public final class HeaderViewHolder extends u0_2 {
    public TextView titleView;
    public ConstraintLayout container;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
