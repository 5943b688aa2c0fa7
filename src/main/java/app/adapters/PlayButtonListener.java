/*
 * Handles the play and toggle buttons of an AudioViewHolder2 row in a MultiViewAdapter. Mode 0
 * reports code 0 to the DispatchHelper. Then, for type-0 entries, it plays or stops the entry's
 * vocalName through one MediaPlayer that all rows share in adapter.state, with the play button's
 * tag recording the state ("1" started, "0" idle). Mode 1 flips the toggle button's tag and
 * background and reports code 2 or -1. PlayerPreparedListener starts playback once asynchronous
 * preparation ends, and PlayerCompletionListener restores the idle icon.
 */
package app.adapters;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.misc.DispatchHelper;
import model.FeedEntry;
import com.branotec.movecoin2.R;

public final class PlayButtonListener implements View.OnClickListener {

    /**
     * 0 for the play button, 1 for the toggle button; fixed by which constructor is used.
     */
    public final int mode;
    public final MultiViewAdapter adapter;
    public final FeedEntry item;
    public final int position;
    /**
     * Its buttons' tags hold the row's play and toggle state; PlayerCompletionListener reaches
     * playButton through this field.
     */
    public final AudioViewHolder2 holder;

    /**
     * The item-first argument order selects mode 0.
     */
    public PlayButtonListener(MultiViewAdapter adapter, FeedEntry item, int position, AudioViewHolder2 holder) {
        this.mode = 0;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    /**
     * The holder-first argument order selects mode 1.
     */
    public PlayButtonListener(MultiViewAdapter adapter, AudioViewHolder2 holder, FeedEntry item, int position) {
        this.mode = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            // The dispatcher is told code 0 on every mode-0 tap. Only messages of type 0 go on
            // to playback.
            case 0:
                ((DispatchHelper) adapter.numberFormat).handleRecordingAction(item, position, 0);
                FeedEntry messaggio = ((List<FeedEntry>) adapter.items).get(position);
                if (((List<FeedEntry>) adapter.items).get(position).type == 0) {
                    // Created on the first tap, then shared by every row through adapter.state.
                    if (adapter.state == null) {
                        adapter.state = new MediaPlayer();
                    }

                    // Tag "1" means this row's audio was started, so the tap stops it and restores
                    // the idle icon and tag.
                    if (holder.playButton.getTag() != null && holder.playButton.getTag().equals("1")) {
                        holder.playButton.setImageResource(R.drawable.viewing);
                        holder.playButton.setTag("0");
                        // Blocca la musica
                        ((MediaPlayer) adapter.state).stop();
                        // Leaves the switch, so a stop does not attach the prepared and completion
                        // listeners again.
                        break;
                    } else if (!((MediaPlayer) adapter.state).isPlaying()) {
                        ((MediaPlayer) adapter.state).setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // reset lets a new source be set after an earlier track. prepareAsync
                        // returns at once, and PlayerPreparedListener starts playback when the
                        // player is ready.
                        try {
                            holder.playButton.setImageResource(R.drawable.images36);
                            holder.playButton.setTag("1");
                            String audiopath = ((List<FeedEntry>) adapter.items).get(position).vocalName;

                            ((MediaPlayer) adapter.state).reset();
                            ((MediaPlayer) adapter.state).setDataSource(audiopath);
                            ((MediaPlayer) adapter.state).prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Al termine dell'attesa, inizia a riprodurre la musica
                    ((MediaPlayer) adapter.state).setOnPreparedListener(new PlayerPreparedListener(0));
                    // Al termine della musica modifica l'icona del bottone
                    ((MediaPlayer) adapter.state).setOnCompletionListener(new PlayerCompletionListener(this));
                }
                break;
            case 1:
                Objects.toString(holder.toggleButton.getTag());
                // The tag must be set before the first tap, since equals is called on it. "0"
                // turns the toggle on with code 2, and any other tag turns it off with code -1.
                if (holder.toggleButton.getTag().equals("0")) {
                    holder.toggleButton.setBackgroundResource(R.drawable.images36);
                    ((DispatchHelper) adapter.numberFormat).handleRecordingAction(item, position, 2);
                    holder.toggleButton.setTag("1");
                } else {
                    holder.toggleButton.setBackgroundResource(R.drawable.images37);
                    holder.toggleButton.setTag("0");
                    ((DispatchHelper) adapter.numberFormat).handleRecordingAction(item, position, -1);
                }
                final FeedEntry ordine = ((List<FeedEntry>) adapter.items).get(position);
                break;
        }
    }
}
