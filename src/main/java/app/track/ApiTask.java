package app.track;

import android.os.AsyncTask;

import app.tracking2.ApiRepository;

/**
 * Runs, off the main thread, after the server has taken a one-shot track upload
 * (MultiHandler.onResponse): marks the count rows it confirmed as uploaded, as the activity's own
 * upload answer does with QueryCallable kind 3.
 */
public final class ApiTask extends AsyncTask<Void, Void, Object> {
    public ApiRepository api;
    public int count;

    @Override
    public final Object doInBackground(Void... params) {
        return this.api.markUploaded(this.count);
    }
}
