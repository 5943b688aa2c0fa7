/*
 * Holds a mutable speed, starting at 0.0, next to the location service it belongs to.
 */
package app.tracking;

import com.branotec.movecoin2.LocationUpdatesService;

public final class SpeedState {
    public double speed;
    public final LocationUpdatesService service;

    public SpeedState(LocationUpdatesService service) {
        this.service = service;
    }
}
