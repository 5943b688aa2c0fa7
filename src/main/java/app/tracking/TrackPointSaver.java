/*
 * Runnable that inserts one track point through the service's repository. Mode 0 and every other
 * mode run the same insert, so the mode value does not change what run does.
 */
package app.tracking;

import com.branotec.movecoin2.LocationUpdatesService;

import app.tracking2.ApiRepository;
import app.tracking2.TrackPoint;

public final class TrackPointSaver implements Runnable {
    public final int mode;
    public final LocationUpdatesService service;
    public final TrackPoint track;

    public TrackPointSaver(LocationUpdatesService service, TrackPoint trackPoint, int i) {
        mode = i;
        this.service = service;
        track = trackPoint;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ApiRepository repository = this.service.repository;
                repository.insert(this.track);
                return;
            default:
                repository = this.service.repository;
                repository.insert(this.track);
                return;
        }
    }
}
