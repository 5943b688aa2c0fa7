/*
 * Timer task that re-posts the service's notification under one fixed id, rebuilt from the current
 * activity code and total distance, so each run replaces the previous notification.
 */
package app.tracking;

import com.branotec.movecoin2.LocationUpdatesService;

import java.util.TimerTask;

public final class NotificationTimerTask extends TimerTask {
    public final LocationUpdatesService service;

    public NotificationTimerTask(LocationUpdatesService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            service.channelManager.notify(12345678, service.buildNotification(service.activityCode, service.distanceTotal));
        } catch (Exception exception) {
        }
    }
}
