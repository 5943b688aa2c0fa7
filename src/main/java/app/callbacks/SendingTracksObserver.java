package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;

import app.tracking2.TripSummary;

import com.branotec.movecoin2.ui.Home2Game;

public final class SendingTracksObserver implements Observer
{
    public final Home2Game game;
    public final SharedPreferences.Editor editor;

    public SendingTracksObserver(final Home2Game game, final SharedPreferences.Editor editor)
    {
        this.game = game;
        this.editor = editor;
    }

    @Override
    public void onChanged(final Object obj)
    {
        final TripSummary tracks = (TripSummary) obj;
        // The "sendingtracks" flag is cleared before any view is touched. apply() writes to disk
        // asynchronously.
        this.editor.putBoolean("sendingtracks", false);
        this.editor.apply();

        this.game.binding.syncProgress.setVisibility(View.GONE);
        this.game.binding.syncProgressText.setVisibility(View.GONE);

        // distance is narrowed to int. A zero or negative count leaves the displayed count as it
        // was.
        final int uploadedCount = (int) tracks.distance;
        if (uploadedCount > 0) this.game.binding.tracksCount.setText(this.game.wholeNumberFormat.format(uploadedCount));

        // Day stats are uploaded only when id is 0 and duration is 1.
        if (tracks.id == 0 && tracks.duration == 1) this.game.updateDayServer();
    }
}
