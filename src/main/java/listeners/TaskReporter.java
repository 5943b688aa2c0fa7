package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Outcome of a location task of LocationUpdatesService, keyed by kind; it is only logged.
 * Kind 14 is the request of the activity transition updates, 13 the removal of the location updates and 15 the removal of the transition updates when the service is destroyed.
 */
public final class TaskReporter implements OnSuccessListener, OnFailureListener {
    public final int kind;

    public TaskReporter(int kind) {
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
