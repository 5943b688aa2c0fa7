/*
 * Serves several Mobility LiveData streams with one observer type, where kind picks how each value
 * is cast and shown. Kind 1 and the default take live track points and correct the GPS altitude
 * with the geoid grid. The default case also draws coloured route segments and turns the camera to
 * the heading. Kind 3 takes a stored track to compute climb, distance and time and to draw its
 * route. Kinds 4 to 6 update the balance, a saved reference distance and the ranked record list.
 * Kinds 0, 1, 2 and the default skip their work while mobility.mode is 12.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.location.Location;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.branotec.movecoin2.ui.Mobility;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.adapters.RecordAdapter;
import com.google.android.gms.maps.GoogleMap;
import app.tracking2.MealItem;
import app.tracking2.StatsSnapshot;
import app.tracking2.TrackPoint;
import app.tracking2.TrackSummary;
import app.tracking2.TripSummary;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class MobilityObserver
implements Observer {
    public final int kind;
    public final Mobility mobility;

    public MobilityObserver(Mobility mobility, int kind) {
        this.kind = kind;
        this.mobility = mobility;
    }

    @Override
    public final void onChanged(Object object) {
        Mobility mobility = this.mobility;
        // kind is fixed at construction, so each instance casts every value to the one type its
        // branch expects.
        switch (this.kind) {
            case 0: {
                Double value = (Double) object;
                // Values under 10 get two decimals, larger ones one.
                if (value != null && mobility.mode != 12) {
                    (value < 10.0 ? mobility.twoDecimalFormat : mobility.oneDecimalFormat).format(value);
                }
                return;
            }
            case 1: {
                TrackPoint point = (TrackPoint) object;
                if (point != null && mobility.mode != 12) {
                    // The stored "altitude" preference is the fallback: any exception in the block
                    // below, such as a null lastLocation, leaves it in place.
                    double altitude = mobility.prefs.getInt("altitude", 0);
                    try {
                        int gpsAltitude = (int) mobility.lastLocation.getAltitude();
                        Location location = mobility.lastLocation;
                        GeoidModel grid = GeoidModel.INSTANCE;
                        // -100000.0 marks a position the grid has no value for
                        double offset;
                        // When the grid is absent or not ready, offset keeps the sentinel, which
                        // clamps to a correction of 0, so the raw GPS altitude is shown.
                        if (grid != null && grid.ready) {
                            offset = grid.interpolate(location.getLatitude(), location.getLongitude());
                        } else {
                            offset = -100000.0;
                        }
                        if (offset == -100000.0 && grid != null && grid.ready) {
                            offset = grid.interpolate(location.getLatitude(), location.getLongitude());
                        }
                        int correction = (int) offset;
                        // Negative offsets are clamped to 0, so the altitude is only ever lowered.
                        // Example: GPS 320 with offset 48 gives 272, and with offset -20 it stays
                        // 320.
                        altitude = gpsAltitude - (correction < 0 ? 0 : correction);
                    } catch (Exception ignored) {
                    }
                    String text = mobility.integerFormat.format(altitude);
                    mobility.binding.altitudeText.setText(text);
                    mobility.prefs.getInt("hillup", 0);
                    mobility.integerFormat.format(altitude);
                    Double speed = point.speed;
                    // A point without speed resets lastSpeed to 0. A speed is stored only while
                    // chronoStarted is set; otherwise the old value stays.
                    if (speed == null) {
                        mobility.lastSpeed = 0.0;
                    } else if (mobility.chronoStarted) {
                        mobility.lastSpeed = speed;
                    }
                }
                return;
            }
            case 2: {
                StatsSnapshot stats = (StatsSnapshot) object;
                if (stats != null && mobility.mode != 12) {
                    mobility.oneDecimalFormat.format(stats.walkDistance);
                    Mobility.formatDuration((int) stats.walkTime);
                    mobility.oneDecimalFormat.format(stats.runDistance);
                    Mobility.formatDuration((int) stats.runTime);
                    mobility.oneDecimalFormat.format(stats.bikeDistance);
                    Mobility.formatDuration((int) stats.bikeTime);
                }
                return;
            }
            case 3: {
                List list = (List) object;
                // Tracks with fewer than two points are ignored, and the climb is computed only
                // for six points or more.
                if (list.size() > 1) {
                    ArrayList<LatLng> route = new ArrayList<>();
                    int size = list.size();
                    if (size >= 6) {
                        // total climb over a five-sample moving average, counting only rises above 15
                        mobility.smoothedSpeeds = new LinkedList<>();
                        double ascent = 0.0;
                        double baseline = 0.0;
                        double windowSum = 0.0;
                        for (int i = 0; i < size; i++) {
                            int altitude = ((MealItem) list.get(i)).altitude;
                            double sample = altitude;
                            windowSum += sample;
                            mobility.smoothedSpeeds.add(Double.valueOf(sample));
                            // The queue holds the last five altitudes; removing the oldest and
                            // subtracting it keeps windowSum equal to their sum.
                            if (mobility.smoothedSpeeds.size() > 5) {
                                windowSum -= (Double) mobility.smoothedSpeeds.remove();
                            }
                            // The sum is always divided by 5, so this is a true average only once
                            // five samples are in.
                            double average = windowSum / 5;
                            // ascent is reset at the start of each of the first six iterations, so
                            // only a rise recorded at index 5 survives. From index 6 on, the
                            // smoothed value replaces the raw altitude.
                            if (i < 6) {
                                ascent = 0.0;
                            } else {
                                sample = average;
                            }
                            // The baseline starts at the first raw altitude.
                            if (i == 0) {
                                baseline = sample;
                            }
                            // Example with baseline 100: a value of 120 adds 20 and moves the
                            // baseline to 120. Then 110 stays inside the band, and 100 falls below
                            // 105, which resets the baseline without adding.
                            double threshold = 15;
                            double lowerBound = baseline - threshold;
                            if (sample > baseline + threshold) {
                                ascent = sample - baseline + ascent;
                                baseline = sample;
                            }
                            if (sample < lowerBound) {
                                baseline = sample;
                            }
                        }
                        mobility.binding.ascentText.setText(mobility.integerFormat.format(ascent));
                    }
                    int count = list.size();
                    double distance = 0.0;
                    int seconds = 0;
                    for (int i = 0; i < list.size(); i++) {
                        route.add(new LatLng(((MealItem) list.get(i)).latitude.doubleValue(),
                                ((MealItem) list.get(i)).longitude.doubleValue()));
                        // Only per-point steps values below 1.0 are summed into the distance.
                        if (((MealItem) list.get(i)).steps < 1.0) {
                            distance = ((MealItem) list.get(i)).steps + distance;
                        }
                        int interval = (int) ((MealItem) list.get(i)).timeSeconds;
                        // Intervals of 300 or more are left out of the time. Example: 5, 400 and
                        // 10 give 15.
                        if (interval < 300) {
                            seconds += interval;
                        }
                    }
                    Mobility.formatDuration(seconds);
                    // The last point's altitude replaces the live altitude text.
                    int lastAltitude = ((MealItem) list.get(count - 1)).altitude;
                    mobility.getResources().getString(2132018343);
                    mobility.binding.altitudeText.setText(mobility.integerFormat.format(lastAltitude));
                    mobility.oneDecimalFormat.format(distance);
                    // The route holds every point in list order, including those left out of
                    // distance or time.
                    Mobility.drawTrackRoute(mobility, route);
                }
                return;
            }
            case 4: {
                StatsSnapshot stats = (StatsSnapshot) object;
                // The summary's main value shows the snapshot's balance with two decimals.
                double averageSpeed = stats.balance;
                String text = mobility.twoDecimalFormat.format(averageSpeed);
                ((TextView) mobility.binding.summary.mainValue).setText(text);
                double totalDistance = stats.totalDistance;
                mobility.integerFormat.format(totalDistance);
                int totalSteps = stats.chat;
                mobility.integerFormat.format(totalSteps);
                return;
            }
            case 5: {
                TripSummary summary = (TripSummary) object;
                // Only the summary with id 0 and count 10 is kept. Its distance is scaled by 1000,
                // so 2.5 is stored as 2500 in lastDistance and under "satoripoint".
                if (summary.id == 0 && summary.count == 10) {
                    mobility.lastDistance = summary.distance * 1000.0;
                    SharedPreferences.Editor editor = mobility.prefs.edit();
                    editor.putFloat("satoripoint", (float) mobility.lastDistance);
                    editor.apply();
                }
                return;
            }
            case 6: {
                List list = (List) object;
                mobility.recordCount = list.size();
                // Walking from the end gives the last item rank 1. With three items, index 2 gets
                // 1, index 1 gets 2 and index 0 gets 3, overwriting uid, while every speed is
                // summed.
                int index = list.size() - 1;
                int rank = 1;
                double total = 0.0;
                for (; index >= 0; index--) {
                    ((TrackSummary) list.get(index)).uid = rank;
                    rank++;
                    total += ((TrackSummary) list.get(index)).speed;
                }
                NumberFormat format;
                // A total under 1 is shown with two decimals, anything else with one.
                if (total < 1.0) {
                    format = mobility.twoDecimalFormat;
                } else {
                    if (total >= 1.0) {
                        int comparison = total < 100.0 ? -1 : total == 100.0 ? 0 : 1;
                    }
                    format = mobility.oneDecimalFormat;
                }
                String text = format.format(total);
                mobility.binding.totalText.setText(text);
                RecordAdapter adapter = mobility.adapter;
                // The adapter takes this same list object and redraws all rows.
                adapter.items = list;
                int[] positions = new int[list.size()];
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                TrackPoint point = (TrackPoint) object;
                // The first point after the map is ready is only stored. Each later point draws a
                // segment from the previous one.
                if (mobility.mapReady && mobility.mode != 12) {
                    if (mobility.previousPoint == null) {
                        mobility.previousPoint = point;
                    } else if (mobility.binding != null) {
                        mobility.prefs.getInt("activity", -1);
                        // Points 20000 or more apart in time draw nothing, but previousPoint still
                        // moves on, so no line bridges the gap.
                        if (point.time - mobility.previousPoint.time < 20000L) {
                            Double value = point.speed;
                            double shownValue;
                            if (value != null) {
                                shownValue = value;
                            } else {
                                shownValue = 0.0;
                            }
                            // Speeds below 100 show one decimal, larger ones none.
                            String text = (shownValue < 100.0 ? mobility.oneDecimalFormat : mobility.integerFormat).format(shownValue);
                            mobility.binding.valueText.setText(text);
                            // Altitude is derived as in kind 1, from mobility.lastLocation rather
                            // than from this point.
                            double altitude = mobility.prefs.getInt("altitude", 0);
                            try {
                                int gpsAltitude = (int) mobility.lastLocation.getAltitude();
                                Location location = mobility.lastLocation;
                                GeoidModel grid = GeoidModel.INSTANCE;
                                double offset;
                                if (grid != null && grid.ready) {
                                    offset = grid.interpolate(location.getLatitude(), location.getLongitude());
                                } else {
                                    offset = -100000.0;
                                }
                                if (offset == -100000.0 && grid != null && grid.ready) {
                                    offset = grid.interpolate(location.getLatitude(), location.getLongitude());
                                }
                                int correction = (int) offset;
                                altitude = gpsAltitude - (correction < 0 ? 0 : correction);
                            } catch (Exception ignored) {
                            }
                            String altitudeText = mobility.integerFormat.format(altitude);
                            mobility.binding.altitudeText.setText(altitudeText);
                            LatLng from = new LatLng(mobility.previousPoint.latitude, mobility.previousPoint.longitude);
                            LatLng to = new LatLng(point.latitude, point.longitude);
                            int level = point.idTrack;
                            int threshold = mobility.slowThreshold;
                            int[] colors = mobility.routeColors;
                            PolylineOptions options;
                            int color;
                            // idTrack below slowThreshold draws in routeColors[2], otherwise in
                            // routeColors[0], so routeColors needs at least three entries.
                            if (level < threshold) {
                                options = mobility.polylineOptions;
                                color = colors[2];
                            } else {
                                options = mobility.polylineOptions;
                                color = colors[0];
                            }
                            options = new PolylineOptions().width(options.getWidth()).color(color);
                            // Each segment gets its own options, taking the width of polylineOptions.
                            LatLng[] segment = {from, to};
                            options.add(segment);
                            options.jointType(JointType.ROUND);
                            mobility.googleMap.addPolyline(options);
                            LatLng center = new LatLng(point.latitude, point.longitude);
                            // The camera first jumps to the point at the saved "zoomMobi" level,
                            // default 15, and is then animated below with the heading.
                            float zoom = mobility.prefs.getFloat("zoomMobi", 15.0F);
                            mobility.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
                            Location location = new Location("my");
                            location.setLatitude(point.latitude);
                            location.setLongitude(point.longitude);
                            // initial bearing from the previous point to the current one, in degrees 0..360
                            double fromLng = mobility.previousPoint.longitude * 3.141592653589793 / 180.0;
                            double toLng = point.longitude * 3.141592653589793 / 180.0;
                            double fromLat = mobility.previousPoint.latitude * 3.141592653589793 / 180.0;
                            double toLat = point.latitude * 3.141592653589793 / 180.0;
                            double deltaLng = toLng - fromLng;
                            double sinDelta = Math.sin(deltaLng);
                            double east = Math.cos(toLat) * sinDelta;
                            double cosFrom = Math.cos(fromLat);
                            double northPart = Math.sin(toLat) * cosFrom;
                            double sinFrom = Math.sin(fromLat);
                            double southPart = Math.cos(toLat) * sinFrom;
                            // Example: going from (0, 0) to (0, 1) gives east = sin 1° and a zero
                            // north part, so atan2 yields 90; going due south yields 180. Negative
                            // results are shifted up by 360.
                            double degrees = Math.atan2(east, northPart - Math.cos(deltaLng) * southPart) * 57.29577951308232;
                            float bearing = (float) (degrees < 0.0 ? degrees + 360.0 : degrees);
                            GoogleMap map = mobility.googleMap;
                            if (map != null) {
                                float currentZoom = map.getCameraPosition().zoom;
                                float readFloat;
                                readFloat = mobility.googleMap.getMinZoomLevel();
                                // The current zoom is kept unless it equals the map's minimum
                                // zoom, in which case 16 is used; tilt is fixed at 0.
                                float targetZoom = currentZoom != readFloat ? mobility.googleMap.getCameraPosition().zoom : 16.0F;
                                CameraPosition position = new CameraPosition(to, targetZoom, 0.0F, bearing);
                                com.google.android.gms.maps.CameraUpdate update;
                                update = CameraUpdateFactory.newCameraPosition(position);
                                mobility.googleMap.animateCamera(update, null);
                            }
                        }
                        mobility.previousPoint = point;
                    }
                }
                return;
            }
        }
    }
}
