/*
 * Holds the text views and ConstraintLayout container of a detail row. The constructor only calls
 * super, so whoever creates the holder assigns the fields before they are used.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class  DetailViewHolder2  extends RecyclerView.ViewHolder {
    public TextView amountText; public TextView nameText; public TextView dateText; public TextView statusText;
    public TextView noteText;public TextView referenceText;

    public ConstraintLayout container;


    public DetailViewHolder2(final View itemView) {
        super(itemView);
    }
}
