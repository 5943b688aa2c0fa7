/*
 * Handles the replies to a track upload. Every callback first clears the "sendingtracks" flag
 * through the editor held in primary. A successful reply also starts an ApiTask, stores the
 * inserted count and publishes a TripSummary on the repository's LiveData. What secondary must
 * hold depends on the callback that will run: onResponse casts it to TrackRepository, and
 * onErrorResponse casts it to Mobility.
 */
package app.network;

import androidx.collection.ArrayMap;
import androidx.work.impl.utils.futures.SettableFuture;
import app.listeners.ClusterResponseListener;
import app.tracking2.ApiRepository;
import app.tracking2.TripSummary;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import androidx.work.Operation;
import app.track.ApiTask;
import app.repository.TrackRepository;
import androidx.work.Operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.ui.Mobility;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Holds two values whose meaning depends on the constructor used,
 * and implements the callbacks that work on them.
 * <p>
 *
 */
public final class MultiHandler
        implements ErrorListener,
        ClusterResponseListener {

    public static MultiHandler instance;

    public Object primary;
    public Object secondary;
    public Object context;
    public Object queue;

    /**
     * The arguments are swapped against the fields: the editor lands in primary, where every
     * callback reads it, and the first argument lands in secondary.
     */
    public MultiHandler(Object second, SharedPreferences.Editor editor) {
        this.secondary = second;
        this.primary = editor;
    }

    public MultiHandler(Object first, Object second) {
        this.primary = first;
        this.secondary = second;
    }

    public MultiHandler() {
    }

    @Override
    public void onResponse(JSONObject response) {
        SharedPreferences.Editor prefsEditor = (SharedPreferences.Editor) primary;
        prefsEditor.putBoolean("sendingtracks", false);
        prefsEditor.apply();
        TrackRepository repo = (TrackRepository) secondary;
        // The flag is cleared in both preference stores before any parsing, so it is false even
        // when the reply cannot be read.
        SharedPreferences.Editor editor = repo.prefs.edit();
        editor.putBoolean("sendingtracks", false);
        editor.apply();
        try {
            int retCode = response.getInt("error");
            int inserted = response.getInt("inserite");
            // A missing "error" or "inserite" throws JSONException, which the empty catch
            // swallows, so nothing is published; a null satorvalueToday counts as 0.
            int satorvalueToday = response.isNull("satorvalueToday") ? 0 : response.getInt("satorvalueToday");
            // The LiveData is created lazily so that setValue below never hits null;
            // LiveData.setValue must be called on the main thread.
            if (repo.result == null) {
                repo.result = new MutableLiveData();
            }
            // Only a zero or negative code publishes a result. For example, error 0, inserite 5
            // and satorvalueToday 120 start an ApiTask with count 5, save senttrack 5 and post a
            // summary with id 0, distance 120 and label "ok". A positive code posts nothing.
            if (retCode == 0) {
                ApiRepository apiRepo = repo.api;
                ApiTask task = new ApiTask();
                task.api = apiRepo;
                task.count = inserted;
                ApiTask apiTask = (ApiTask) task.execute(new Void[0]);
                editor.putInt("senttrack", inserted);
                editor.apply();
                TripSummary summary = new TripSummary();
                summary.duration = 1;
                summary.id = 0;
                summary.distance = satorvalueToday;
                summary.count = 0;
                summary.label = "ok";
                repo.result.setValue(summary);
            } else if (retCode < 0) {
                TripSummary summary = new TripSummary();
                summary.duration = 1;
                summary.id = -1;
                summary.distance = 0.0;
                summary.count = 0;
                summary.label = "Err 12778";
                repo.result.setValue(summary);
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SharedPreferences.Editor prefsEditor = (SharedPreferences.Editor) primary;
        try {
            // The decoded text is discarded. The line throws when the error has no
            // networkResponse, so the activity is told only when a response exists, and the catch
            // just clears the flag.
            new String(error.networkResponse.data, "utf-8");
            prefsEditor.putBoolean("sendingtracks", false);
            prefsEditor.apply();
            Mobility activity = (Mobility) secondary;
            activity.onSendTracksResult(error);
        } catch (Exception e) {
            prefsEditor.putBoolean("sendingtracks", false);
            prefsEditor.apply();
        }
    }

    @Override
    public void onError(VolleyError error) {
        SharedPreferences.Editor prefsEditor = (SharedPreferences.Editor) primary;
        prefsEditor.putBoolean("sendingtracks", false);
        prefsEditor.apply();
    }
}
