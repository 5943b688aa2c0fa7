package app.tracking2;

import android.util.Log;

/**
 * The app's log line: tag, priority (android.util.Log levels, e.g. 4 is INFO) and message.
 */
public final class AppLog {

    private AppLog() {
    }

    public static int log(String tag, int priority, String message) {
        return Log.println(priority, tag, message);
    }
}
