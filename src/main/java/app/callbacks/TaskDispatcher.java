/*
 * Callable whose kind selects the job run by call. Kind 0 fetches the fragment's priceUrl over
 * HTTP and returns the body as one string. Kind 2 returns a private-mode SharedPreferences file
 * from a Context. Kind 5 asks a location service's repository for its latest record. Any other
 * kind returns null. target must be the type that its kind casts to.
 */
package app.callbacks;

import android.content.Context;
import android.os.Binder;
import android.os.Process;

import app.dialog.CallbackHandler;

import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.ui.SatorStoreFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public final class TaskDispatcher implements Callable {
    public final int kind;

    /**
     * Not final, so it can be reassigned after construction; its runtime type must still match the
     * cast for kind.
     */
    public Object target;

    public TaskDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                // downloads the store address as plain text, one line per row
                String url = ((SatorStoreFragment) target).priceUrl;
                // Stays null when the URL is malformed or any read fails, because both exceptions
                // are caught and the method returns null instead of throwing.
                String result = null;
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Blocking network I/O, so call must run off the main thread; the default
                    // timeouts are zero, which means waiting indefinitely.
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Every line, including the last, gets a trailing newline, so a body
                        // "a\nb" returns "a\nb\n", and "\r\n" line ends collapse to "\n".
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
                    // The connection is disconnected before the reader is closed; a failure on
                    // close is caught, so any text already read is still returned.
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
            // Mode 0 is Context.MODE_PRIVATE.
            case 2: return ((Context)target).getSharedPreferences("google_sdk_flags", 0);
            case 5:
                CallbackHandler managerCallback = (CallbackHandler)target;
                // The handler's target must be the service itself, or this cast throws
                // ClassCastException.
                LocationUpdatesService service2 = (LocationUpdatesService)managerCallback.target;
                return service2.repository.selectLatest();
            default:
                return null;
        }
    }
}
