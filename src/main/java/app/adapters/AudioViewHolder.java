/*
 * Holds the views of an audio message row for ChatAdapter. The constructor only passes the view
 * up, and ChatAdapter.onCreateViewHolder assigns every field right after creating it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText,timeText, durationText;
    public ImageView playButton;

    public ImageView pauseIcon, playIcon;

    public SeekBar seekBar;

    public AudioViewHolder(View itemView) {
        super(itemView);
    }

}
