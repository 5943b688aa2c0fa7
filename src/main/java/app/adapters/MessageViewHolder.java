/*
 * Holds the text-message row views for ChatAdapter. ChatAdapter.onCreateViewHolder fills the
 * fields, and background receives the playing-state tint on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText, timeText, textView;
    public ImageView iconView, playIcon;
    public ImageView background;
    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
