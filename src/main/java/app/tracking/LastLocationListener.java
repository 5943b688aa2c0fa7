/*
 * Completion listener for Google Play services tasks owned by the location service. The mode fixed
 * at construction decides its role: either it feeds a finished task's result into the service, or
 * it uses completion as the signal to start continuous updates on the service's client.
 */
package app.tracking;

import android.location.Location;
import android.os.Looper;

import com.branotec.movecoin2.LocationUpdatesService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.callbacks2.TaskListener;

/**
 * Mode 0 passes a successful, non-null task result to onNewLocation. Any other mode ignores the
 * task and requests location updates instead.
 */
public final class LastLocationListener implements OnCompleteListener {
    public final int mode;
    public final LocationUpdatesService service;

    public LastLocationListener(LocationUpdatesService service, int i) {
        mode = i;
        this.service = service;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                if (task.isSuccessful() && task.getResult() != null) {
                    Location location = (Location) task.getResult();
                    LocationUpdatesService.onNewLocation(this.service,location);
                }
                return;
            default:
                LocationUpdatesService locationUpdatesService = this.service;
                // Updates are delivered on the looper of the thread running this listener, and the
                // request, callback and client all come from the service's own fields.
                Task task2 = locationUpdatesService.fusedLocationClient.requestLocationUpdates(locationUpdatesService.locationRequest, locationUpdatesService.locationCallback, Looper.myLooper());
                task2.addOnCompleteListener(new TaskListener(15));
        }
    }
}
