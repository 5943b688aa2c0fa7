package app.callbacks;

import android.content.Context;
import android.os.Binder;
import android.os.Process;

import app.cache.DiskCache;
import app.callbacks2.AnalyticsCore;
import app.callbacks2.ConnectionCallback;
import app.callbacks2.ConnectionHolder;
import app.callbacks2.ServiceComponent;
import app.callbacks2.ServiceHost;
import app.dialog.CallbackHandler;
import app.task.BackgroundTask;

import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.ui.SatorStoreFragment;
import com.google.android.gms.internal.measurement.zzr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * One Callable whose work is chosen by kind; target is cast to a different type for each kind, so
 * a mismatched pair fails with ClassCastException inside call().
 */
public final class TaskDispatcher implements Callable {
    public final int kind;

    public Object target;

    /**
     * Kind 3 reads target, so target must be assigned before call() runs.
     */
    public TaskDispatcher() { this.kind = 3; }
    public TaskDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Always selects kind 4; connectionCallback and label are not stored.
     */
    public TaskDispatcher(ConnectionHolder holder, ConnectionCallback connectionCallback, String label) { this.kind = 4; this.target = holder; }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            // Kind 0 returns the whole body with every line ending in "\n", or null when the URL
            // is malformed or any read fails; those exceptions never leave call().
            case 0: {
                // downloads the store address as plain text, one line per row
                String url = ((SatorStoreFragment) target).storeUrl;
                String result = null;
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line + "\n");
                    }
                    result = buffer.toString();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    e.getMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                    e.getMessage();
                } finally {
                    // Runs on success and on failure, so the connection and the reader are
                    // released either way.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            e.getMessage();
                        }
                    }
                }
                return result;
            }
            case 1:
                DiskCache cache = (DiskCache)target;
                // The cache is its own lock, so trim and rebuild cannot interleave with other code
                // synchronized on it. Nothing happens while writer is null.
                synchronized(cache) {
                    if (((DiskCache)target).writer != null) {
                        ((DiskCache)target).trim();
                        if (((DiskCache)target).needsRebuild()) {
                            ((DiskCache)target).rebuild();
                            ((DiskCache)target).pendingOps = 0;
                        }
                    }

                    return null;
                }
            // Mode 0 is Context.MODE_PRIVATE.
            case 2: return ((Context)target).getSharedPreferences("google_sdk_flags", 0);
            case 3:
                return new zzr(((ServiceHost)target).config);
            // Kind 4 runs its checks and then always throws IllegalStateException; it never
            // returns a value.
            case 4:
                ConnectionHolder holder = (ConnectionHolder)target;
                holder.core.prepare();
                ServiceComponent component = holder.core.component;
                AnalyticsCore.checkCreated(component);
                component.checkInitialized();
                throw new IllegalStateException("Unexpected call on client side");
            case 5:
                CallbackHandler managerCallback = (CallbackHandler)target;
                LocationUpdatesService service2 = (LocationUpdatesService)managerCallback.target;
                return service2.locationStore.query();
            default:
                BackgroundTask task = (BackgroundTask)target;
                task.cancelled.set(true);

                try {
                    // 10 is Process.THREAD_PRIORITY_BACKGROUND.
                    Process.setThreadPriority(10);
                    task.onBackground();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // On failure, failed is set and the original throwable is rethrown, with
                    // postResult(null) still run by finally. Each path posts once.
                    try {
                        task.failed.set(true);
                        throw e;
                    } finally {
                        task.postResult(null);
                    }
                }
                task.postResult(null);

                return null;
        }
    }
}
