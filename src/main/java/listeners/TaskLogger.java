package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Outcome of a location task of LocationUpdatesService, keyed by kind; it is only logged.
 * Kind 14 is the removal of the activity transition updates when the service is stopped, 16 the removal of the location updates and 15 the removal of the transition updates when the service is destroyed.
 */
public final class TaskLogger implements OnSuccessListener, OnFailureListener {
    public final int kind;

    public TaskLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        Log.d("LocationUpdatesService", "task " + this.kind + " succeeded");
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("LocationUpdatesService", "task " + this.kind + " failed", e);
    }
}
