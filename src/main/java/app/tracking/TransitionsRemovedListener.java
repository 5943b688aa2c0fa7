package app.tracking;

import com.branotec.movecoin2.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success callback keyed by kind. Kind 13 follows the removal of the activity transition
 * updates: tracking is then off (the request's success, CallbackHub kind 13, turns it on).
 */
public final class TransitionsRemovedListener implements OnSuccessListener {
    public final MainActivity activity;
    public final int kind;

    public TransitionsRemovedListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        activity.trackingEnabled = false;
    }
}
