/*
 * Holds fourteen public view references for a detail row; the constructor only passes the item
 * view to RecyclerView.ViewHolder, so the creator must look up and assign each field.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
   public TextView dateText;
   public ImageView rightIcon;
   public ImageView leftIcon;
   public ImageView badgeIcon;
   public ImageView statusIcon;
   public TextView roleText;
   public TextView detailText;
   public TextView titleText;
   public TextView amountText;
   public TextView timeText;
   public TextView noteText;
   public TextView valueText;
   public TextView extraText;
   public TextView nameText;

   public DetailViewHolder(View view) {
      super(view);
   }
}
