/*
 * Holds the views of one audio row in a RecyclerView list. The fields start null and are filled by
 * whoever creates the holder; PlayButtonListener and PlayerCompletionListener read its play and
 * toggle buttons.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AudioViewHolder2 extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView durationText;
    public TextView dateText;
    public ImageView thumbnail;
    public ImageView playButton;
    public SeekBar progressBar;
    public TextView countText;
    public View container;
    public ImageView toggleButton;
    public ImageView shareButton;
    public ImageView deleteButton;
    public ImageView moreButton;

    /**
     * Only passes the row view up to RecyclerView; no view is looked up here.
     */
    public AudioViewHolder2(View v) {
        super(v);
    }
}
