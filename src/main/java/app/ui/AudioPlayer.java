/*
 * Keeps one MediaPlayer, Handler and chat fragment in static fields so the completion listener and
 * the progress task can reach them. play() records the fragment, tears down any old player, builds
 * a fresh one for the URL, and posts the progress task at 100 ms delays. When playback ends, the
 * completion listener calls release() and notifies the fragment. A separate helper asks for fine
 * location permission, either through a rationale dialog or directly.
 */
package app.ui;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import com.branotec.movecoin2.ui.ChatnewFragment;

import java.io.IOException;

public abstract class AudioPlayer
{
    public static MediaPlayer player;
    public static ChatnewFragment fragment;
    public static Handler handler;


    public static final PlaybackCompletionListener completionListener = new PlaybackCompletionListener();
    public static final PlaybackProgressTask progressTicker = new PlaybackProgressTask(0);

    /**
     * Stops, resets and frees the player, then clears the field so the next play() builds a new
     * one; with no player it does nothing.
     */
    public static void release() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * Shows the location permission dialog or requests the permission directly
     */
    public static void requestLocationPermission(AppCompatActivity activity) {
        // When a rationale is due, a dialog with request code 1 and finish set explains first;
        // otherwise the permission is requested at once with the same code.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            int requestCode = 1;
            LocationPermissionDialog dialog = new LocationPermissionDialog();
            Bundle args = new Bundle();
            args.putInt("requestCode", requestCode);
            args.putBoolean("finish", true);
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
        }
    }

    /**
     * Start mediaplayer
     */
    public static void play(String url, final ChatnewFragment callback) throws IOException {
        fragment = callback;
        if (player == null) {
            player = new MediaPlayer();
        }

        if (null == handler) {
            handler = new Handler();
        }

        if (null != player && player.isPlaying()) {
            // Pause current song
            if (player != null) {
                player.pause();
            }
        }

        // Whatever was created or paused above is freed here, so each play() starts from a new
        // MediaPlayer.
        release();

        if (player == null) {
            player = new MediaPlayer();
        }

        if (null == handler) {
            handler = new Handler();
        }

        player.setDataSource(url);
        // prepare() blocks until the source is ready and throws IOException for an unreadable URL,
        // which leaves the new player unstarted.
        player.prepare();
        player.setOnCompletionListener(completionListener);
        handler.postDelayed(progressTicker, 100);
        player.start();
        handler.postDelayed(progressTicker, 100);
    }


}
