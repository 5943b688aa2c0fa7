package handlers;

import android.location.Location;
import android.util.Log;

import com.branotec.movecoin2.LocationUpdatesService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of a location task of the service, keyed by kind. Kind 12 is the last known fix asked
 * for when the service is created: it becomes the service's last location. Without one nothing
 * changes.
 */
public final class CompletionHandler implements OnCompleteListener {
    public final LocationUpdatesService service;
    public final int kind;

    public CompletionHandler(LocationUpdatesService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            this.service.lastLocation = (Location) task.getResult();
        } else {
            Log.w("LocationUpdatesService", "Failed to get location.");
        }
    }
}
