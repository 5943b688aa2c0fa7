package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.branotec.movecoin2.MainActivity;

/**
 * Local broadcast receiver registered by MainActivity, keyed by kind. Kind 5 listens to
 * "start.service" and starts the location service (without navigating afterwards).
 */
public final class TransitionsReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final int kind;

    public TransitionsReceiver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 5:
            default:
                if ("start.service".equals(intent.getAction())) {
                    activity.startLocationService(false);
                }
                break;
        }
    }
}
