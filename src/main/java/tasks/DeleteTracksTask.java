package tasks;

import android.os.AsyncTask;

import app.tracking2.ApiRepository;

/**
 * Deletes, off the main thread, the livetrack rows whose time is before the given millis.
 */
public final class DeleteTracksTask extends AsyncTask<Long, Void, Void> {
    public ApiRepository dao;

    @Override
    public final Void doInBackground(Long... cutoff) {
        this.dao.deleteBefore(cutoff[0]);
        return null;
    }
}
