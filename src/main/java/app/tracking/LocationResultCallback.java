package app.tracking;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;

import com.branotec.movecoin2.LocationUpdatesService;
import com.google.android.gms.location.LocationResult;

import java.util.List;

/**
 * Forwards each batch of fixes to onNewLocation, passing only its last entry. Earlier fixes in
 * the same batch are dropped.
 */
public final class LocationResultCallback extends LocationCallback {
    public final LocationUpdatesService service;

    public LocationResultCallback(LocationUpdatesService service) {
        this.service = service;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        LocationUpdatesService.onNewLocation(this.service, getLocation(locationResult));
    }

    // Last location of the result, or null if it holds none
    final Location getLocation(LocationResult locationResult) {
        Location result;
        List locations = locationResult.getLocations();
        int N = locations.size();
        // An empty batch still calls onNewLocation, with null, instead of skipping the call.
        if (N == 0) {
            result = null;
        } else {
            result = (Location) locations.get(N - 1);
        }
        return result;
    }

}
