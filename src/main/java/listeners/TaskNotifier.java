package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Outcome of a location task of LocationUpdatesService, keyed by kind; it is only logged.
 * Kind 14 is the request of the activity transition updates and 13 their removal when the service is stopped.
 */
public final class TaskNotifier implements OnSuccessListener, OnFailureListener {
    public final int kind;

    public TaskNotifier(int kind) {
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
