/*
 * Holds the five text views and one image view of a team row. TeamListAdapter.onCreateViewHolder
 * fills every field right after constructing it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TeamViewHolder extends RecyclerView.ViewHolder {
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
