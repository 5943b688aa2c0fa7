/*
 * Observes Room query results for the mobility screen in two modes. Mode 0 takes a list of
 * TrackSummary rows and fills the count, distance, time and speed views. While the chronometer
 * runs it sets only the count and leaves the other views to the tick in MobilityUpdater. Any other
 * mode takes the TrackPoint rows of one route: it fits the camera to them, draws the route,
 * records routeId as the selected index and computes calories from the list.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import app.tracking2.TrackPoint;
import app.tracking2.TrackSummary;
import com.branotec.movecoin2.ui.Mobility;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TrackDataObserver implements Observer {
    public final int mode;
    public final Mobility mobility;
    public final int routeId;

    public TrackDataObserver(Mobility mobility, int i, int mode) {
        this.mode = mode;
        this.mobility = mobility;
        routeId = i;

    }

    @Override
    public final void onChanged(Object obj) {

        List list = (List) obj;
        switch (mode) {
            case 0:
                Mobility mobility = this.mobility;
                // A null or empty list resets all four views to zero values and returns.
                if (list == null || list.size() == 0) {
                    mobility.binding.textCount.setText("0");
                    mobility.binding.textTime.setText("00:00:00");
                    mobility.binding.textDistance.setText("0.0");
                    mobility.binding.textSpeed.setText("0.0 km/h");
                    return;
                } else {

                    int lastPosition = list.size();
                    // Only the first row is read, and its speed field is used as a distance in km.
                    double rawSpeed = ((TrackSummary) list.get(0)).speed;

                    if (lastPosition > 0) {
                        mobility.pointIndex = lastPosition;
                    } else {
                        mobility.pointIndex = 1;
                    }


                    boolean z = mobility.chronoStarted;
                    TextView pointIndexView = mobility.binding.textCount;
                    Object textValue;
                    // While recording, a first row whose upload differs from routeId adds one to
                    // the count, so 4 rows show 5. Otherwise the row count is shown as it is.
                    if (z) {
                        if (((TrackSummary) list.get(0)).upload != routeId) {
                            textValue = mobility.integerFormat.format(mobility.pointIndex + 1);
                        } else {
                            textValue = mobility.integerFormat.format(mobility.pointIndex);
                        }
                    } else {
                        textValue = mobility.integerFormat.format(mobility.pointIndex);
                    }

                    pointIndexView.setText((String) textValue);

                    String distanceText;

                    // Values below 1 km use two decimals. Every value from 1 km up uses one
                    // decimal, because the last three branches do the same thing.
                    if (rawSpeed < 1.0) {
                        distanceText = mobility.twoDecimalFormat.format(rawSpeed) + " km";
                    } else if (rawSpeed < 100.0) {
                        distanceText = mobility.oneDecimalFormat.format(rawSpeed) + " km";
                    } else if (rawSpeed == 100.0) {
                        distanceText = mobility.oneDecimalFormat.format(rawSpeed) + " km";
                    } else {
                        // final decimal format
                        distanceText = mobility.oneDecimalFormat.format(rawSpeed) + " km";
                    }


                    if (!mobility.chronoStarted) {
                        mobility.binding.textDistance.setText(distanceText);
                        long timeValueMs = ((TrackSummary) list.get(0)).startTime;
                        // The time comes from the first row's startTime in ms. For 3,725,000 this
                        // gives hours 1, minutes 2 and seconds 5, each formatted by integerFormat
                        // and joined with colons.
                        String hours = mobility.integerFormat.format(TimeUnit.MILLISECONDS.toHours(timeValueMs));
                        String minutes = mobility.integerFormat.format(TimeUnit.MILLISECONDS.toMinutes(timeValueMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeValueMs)));
                        String seconds = mobility.integerFormat.format(TimeUnit.MILLISECONDS.toSeconds(timeValueMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeValueMs)));
                        String timeText = hours + ":" + minutes + ":" + seconds;

                        mobility.binding.textTime.setText(timeText);

                        double avgSpeed = 0.0;
                        if (TimeUnit.MILLISECONDS.toSeconds(timeValueMs) > 0) {
                            // Kilometres divided by seconds/1000 equal metres per second: 5 km
                            // over 1,800 s is 5 / 1.8 = 2.78, and times 3.6 that is 10.0 km/h.
                            // Under one whole second the speed stays 0.
                            avgSpeed = (rawSpeed / (TimeUnit.MILLISECONDS.toSeconds(timeValueMs) / 1000.0f)) * 3.6;
                        }

                        String avgSpeedStr;

                        if (avgSpeed < 0) {
                            avgSpeed = 0;
                        }

                        avgSpeedStr = mobility.oneDecimalFormat.format(avgSpeed) + " km/h";
                        mobility.binding.textSpeed.setText(avgSpeedStr);
                    }
                }
                break;

            default:
                // A null list throws at size(). An empty list leaves the map unchanged.
                if (list.size() <= 0) return;

                ArrayList geoPoints = new ArrayList();
                com.google.android.gms.maps.model.LatLngBounds.Builder boundsBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                for (int j = 0; j < list.size(); j++) {
                    LatLng point = new LatLng(((TrackPoint) list.get(j)).latitude, ((TrackPoint) list.get(j)).longitude);
                    geoPoints.add(point);
                    boundsBuilder.include(point);
                }

                // The bounds include every point and keep 40 pixels of padding at the edges.
                com.google.android.gms.maps.CameraUpdate bounds = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 40);

                Mobility target = this.mobility;
                target.googleMap.animateCamera(bounds);
                Mobility.drawTrackRoute(target, geoPoints);
                target.selectedIndex = routeId;

                target.computeCalories(list);

                break;
        }

    }
}
