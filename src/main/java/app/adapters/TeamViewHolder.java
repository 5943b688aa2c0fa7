package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.u0_2;

/**
 * Holds the six views of a team row. TeamListAdapter assigns every field right after inflation.
 */
public final class TeamViewHolder extends u0_2 {
    public ImageView iconView;
    public TextView typeView;
    public TextView scoreView;
    public TextView teamView;
    public TextView dateView;
    public TextView nameView;

    public TeamViewHolder(View view) {
        super(view);
    }
}
