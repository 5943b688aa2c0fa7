/*
 * Serves the mobility screen in two roles: it passes a stats JSON response to applyStatsResponse
 * and ignores errors, and it handles the result of a last-location request. For a location it
 * builds one TrackPoint from the fix, the preferences and a stats query, then saves it on a
 * background executor. While an activity is attached, it then sends pending tracks and asks
 * LocationUpdatesService to stop its foreground mode. Finally it centers the map on a saved start
 * point if one is pending, and otherwise on the fix.
 */
package app.callbacks;

import android.content.Intent;
import android.location.Location;

import app.tracking2.StatsRecord;
import app.tracking2.TrackPoint;
import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.ui.Mobility;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.listeners.ClusterResponseListener;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class MobilityLocationListener implements ClusterResponseListener, OnCompleteListener {

    public final Mobility mobility;

    public MobilityLocationListener(Mobility mobility) {
        this.mobility = mobility;
    }

    @Override
    public void onResponse(JSONObject response) {

            mobility.applyStatsResponse(response);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
    }

    @Override
    public void onComplete(Task task) {
        Location mLastLocation;

        // A failed task only moves the camera to currentLatLng. A successful task with no fix
        // stores null in lastLocation and returns without moving the map.
        if (task.isSuccessful()) {
            mobility.lastLocation = (Location) task.getResult();
            if (mobility.lastLocation == null) {
                return;
            } else {
                mLastLocation = mobility.lastLocation;
            }
        } else {
            mobility.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mobility.currentLatLng, mobility.defaultZoom));
            return;
        }

        double latitude = mLastLocation.getLatitude();
        double longitude = mLastLocation.getLongitude();
        Date nowCal = new Date(System.currentTimeMillis());

        String timestamp = mobility.dateTimeFormat.format(nowCal);
        TimeZone tz;
        tz = TimeZone.getDefault();
        String timeZoneid = tz.getID();
        float speedMs = mLastLocation.getSpeed();
        // Converts metres per second to km/h and rounds to two decimals: 1.234 m/s gives 4.4424,
        // times 100 is 444.24, which rounds to 444, so the speed is 4.44.
        double speed = (Math.round(speedMs * 3.6 * 100.0) / 100.0);
        int altitude = (int) (mLastLocation.getAltitude());
        int accuracy = (int) mLastLocation.getAccuracy();
        long currentTime = System.currentTimeMillis();
        // The point's time is set one millisecond after the current clock reading.
        currentTime++;

        ExecutorService executorcalc = Executors.newSingleThreadExecutor();
        Future calcFuture = executorcalc.submit(new QueryCallable(5));
        // The first pass always runs, and get() blocks until the query finishes, so the body
        // normally runs once. After an ExecutionException the future is done and the loop ends. An
        // InterruptedException can leave it not done, and then the body repeats.
        for (int pass = 0; pass == 0 || !calcFuture.isDone(); pass++) {
            try {
                StatsRecord stats = (StatsRecord) calcFuture.get();
                double distTot;
                int attStatus = 0;
                int chgAtt = 0;
                int attType = 0;
                double ratioA = 0, ratioB = 0;
                if (stats != null) {
                    // Scales the stats: a variance of 0.04 has a square root of 0.2, giving
                    // attStatus 20, and an average of 0.35 gives attType 35. Without stats all
                    // three values stay 0.
                    ratioA = (Math.sqrt(stats.variance)) * 100;
                    ratioB = stats.average * 100;
                    attStatus = (int) ratioA;
                    attType = (int) ratioB;
                } else {
                    attStatus = 0;
                    chgAtt = 0;
                    attType = 0;
                }
                int rTracknr = mobility.prefs.getInt("tracknr", 0);
                distTot = (mobility.prefs.getFloat("distanza", (float) 0.0));
                TrackPoint point = new TrackPoint();
                point.upload = 0;
                point.idTrack = 102;
                point.idRoute = rTracknr;
                point.time = currentTime;
                point.deltaTime = -2L;
                point.timestamp = timestamp;
                point.timezone = timeZoneid;
                point.latitude = latitude;
                point.longitude = longitude;
                point.speed = speed;
                point.altitude = altitude;
                point.precision = accuracy;
                point.parziale = 0.0;
                point.distanza = distTot;
                point.attStatus = attStatus;
                // attTipo receives chgAtt, which is 0 on every path, and chgAtt receives the
                // scaled average.
                point.attTipo = chgAtt;
                point.chgAtt = attType;

                // A new single-thread executor runs the save. Calling shutdown lets the queued
                // task finish but accepts no further tasks.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DeferredCall2(point, 1));
                executor.shutdown();

                mobility.prefs.getBoolean("follower", false);
                // Pending tracks are sent, and the stop request too, only while the fragment is
                // attached to an activity; sendPendingTracks reads the activity.
                android.app.Activity activity = mobility.getActivity();
                if (activity != null) {
                    mobility.sendPendingTracks();

                    Intent serviceIntent = new Intent(activity, LocationUpdatesService.class);
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");

                    activity.startService(serviceIntent);
                }
            } catch (ExecutionException e4) {
                e4.printStackTrace();
            } catch (InterruptedException e5) {
                e5.printStackTrace();
            }
        }
        executorcalc.shutdown();


        // Zoom and center the map to the new location.
        if ((mobility.startLat != 0.0) && (mobility.startLng != 0.0)) {
            Mobility.addStartMarker(mobility, mobility.startLat, mobility.startLng);
            mobility.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(mobility.startLat, mobility.startLng), 14.0F));
            mobility.startLat = 0.0;
            mobility.startLng = 0.0;
        } else {
            mobility.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(mobility.lastLocation.getLatitude(), mobility.lastLocation.getLongitude()), mobility.defaultZoom));
        }
    }
}
