/*
 * Shows a recorded route on a Google map next to an altitude line chart and links the two.
 * onMapReady and onResume pick one of three sources: MealItems passed in the arguments
 * (prepareTracks converts them), a background query for the current day (loadTracks), or the view
 * model's repository (observeTracks). The first two run drawRoute, smoothTrack, configureChart and
 * updateChart in that order. smoothTrack rewrites TrackPoint altitudes in place and sets
 * altitudeOffset, which updateChart subtracts. updateChart keeps the list in tracks so a chart
 * selection can find its point and move the map marker. Marker drags are checked against the drawn
 * polyline, and the map fragment is added in onViewCreated and removed in onDestroyView.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.UpHillClickListener;
import app.callbacks.AxisDateFormatter;
import app.callbacks.BalanceViewModel;
import com.google.android.gms.maps.CameraUpdate;
import app.callbacks.DeferredCall;
import app.callbacks.FragmentDataObserver;
import app.callbacks.GeoidModel;

import app.prefs.PreferencesHelper;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;



import app.dispatch.ActionHandler;

import app.views.ViewFinder;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelStoreOwner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;


import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import com.google.android.gms.maps.GoogleMap;
import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import bindings.EmptyStateBinding;
import bindings.UpHillBinding;

import app.tracking2.MealItem;
import app.tracking2.TrackPoint;

import geometry.SphericalMath;
import com.google.android.gms.maps.CameraUpdateFactory;

import app.ui.ChartMarkerView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

public class UpHillFragment extends Fragment implements OnMapReadyCallback, OnMarkerDragListener, OnChartValueSelectedListener {

    /**
     * Static, so every instance of this fragment shares one handler; onCreateView replaces it with
     * a new one built on the current context each time a view is created.
     */
    public static ActionHandler helper;
    /**
     * Obtained in onViewCreated, before the map is requested; observeTracks reads its repository,
     * so it must exist by the time onMapReady runs.
     */
    public BalanceViewModel viewModel;
    /**
     * Built in onCreateView only after every required view has been found; the chart, texts,
     * progress bar, icons and the included layout are all reached through it.
     */
    public UpHillBinding binding;
    /**
     * Null until onMapReady stores it; onResume uses that to skip loading before the map exists.
     */
    public GoogleMap googleMap;
    /**
     * Added to the activity's fragment manager in onViewCreated and removed and set to null in
     * onDestroyView, so each new view gets its own map fragment.
     */
    public SupportMapFragment mapFragment;
    /**
     * The last polyline drawRoute added; its points are then replaced with the whole route, and
     * onMarkerDrag tests dragged positions against it.
     */
    public Polyline polyline;
    /**
     * Last dragged position accepted as lying on the route; onMarkerDragEnd moves the marker back
     * to it.
     */
    public LatLng lastLatLng;
    /**
     * The last marker drawRoute added, which is the end marker when both start and end are placed;
     * onValueSelected moves it and onResume removes it before reloading.
     */
    public Marker marker;
    public NavController layoutHelper;
    /**
     * Moving-average length chosen by smoothTrack from the altitude spread; it is set to 5
     * whenever the computed value is smaller.
     */
    public int windowSize;

    /**
     * Queue of the most recent altitudes in smoothTrack's averaging pass; its head is dropped as
     * soon as it holds more than the window length.
     */
    public LinkedList<Double> recentValues;
    /**
     * Renders a parsed timestamp as hours and minutes for the selected chart point.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Parses TrackPoint timestamps written as year-month-day and 24-hour time; a string in another
     * shape makes onValueSelected show an empty time.
     */
    public SimpleDateFormat dateTimeFormat;
    /**
     * Each of these formats uses the ITALY locale with equal minimum and maximum fraction digits,
     * so the digit count is fixed; oneDecimalFormat turns 2.36 into "2,4", with a comma as the
     * decimal separator.
     */
    public NumberFormat oneDecimalFormat;
    public NumberFormat twoDecimalFormat;
    public NumberFormat threeDecimalFormat;
    public NumberFormat fourDecimalFormat;
    public NumberFormat wholeNumberFormat;
    public Locale locale;
    public Calendar calendar;
    /**
     * Midnight at the start of the current day in local time, computed in onCreateView and passed
     * to DeferredCall through loadTracks.
     */
    public long todayMillis;
    /**
     * Route points collected by drawRoute, which creates the list only when it is null;
     * fullPolyline and the camera bounds are built from it.
     */
    public ArrayList allPoints = new ArrayList<LatLng>();

    /**
     * Holds every entry of allPoints after drawRoute; the camera bounds read the points back from
     * it.
     */
    public PolylineOptions fullPolyline;
    /**
     * Segments closed by drawRoute at each change of attTipo; drawRoute pairs each one with the
     * color stored at the same index in segmentColors.
     */
    public ArrayList<PolylineOptions> routePolylines;
    public ArrayList<Integer> segmentColors;

    /**
     * The list last passed to updateChart; chart entry x values are indexes into it, which
     * onValueSelected relies on.
     */
    public List tracks;
    /**
     * Offset from GeoidModel at the first track point, set by smoothTrack and reset to 0 when
     * missing or beyond ±500; updateChart subtracts it from every plotted altitude.
     */
    public int altitudeOffset = 0;

    /**
     * MealItems from the "servertracks" argument; when non-empty, prepareTracks draws from them
     * instead of querying.
     */
    public ArrayList serverTracks;
    /**
     * Value of the "idroute" argument: 0 sends loading to loadTracks, while any other value uses
     * observeTracks or, with server items present, keeps only items with that routeId.
     */
    public int idcloud = 0;

    // Remembers the dragged position only while the marker lies on the drawn route.
    @Override
    public final void onMarkerDrag(Marker marker) {
        LatLng position = marker.getPosition();
        Polyline currentPolyline = this.polyline;
        // getClass() only forces a NullPointerException here when no route polyline has been drawn
        // yet.
        currentPolyline.getClass();
        List<LatLng> points;
        points = currentPolyline.getPoints();
        int size = points.size();
        // An empty polyline skips the scan and goes straight to raising the z-index, leaving
        // lastLatLng unchanged.
        if (size != 0) {
            // Distances in this scan are compared in squared-sine form; tolerance is the square of
            // the sine of this small fixed angle.
            double sinTolerance = Math.sin(2.354415132673647e-07);
            double tolerance = sinTolerance * sinTolerance;
            // All trigonometry here is in radians, so the marker and each vertex are converted
            // before use.
            double latitude = Math.toRadians(position.latitude);
            double longitude = Math.toRadians(position.longitude);
            size--;
            // previous starts at the last vertex, so the first segment tested runs from the last
            // point back to the first; after that each segment runs from the prior vertex to the
            // current one.
            LatLng last = (LatLng) points.get(size);
            double previousLatitude = Math.toRadians(last.latitude);
            double previousLongitude = Math.toRadians(last.longitude);
            int index = 0;
            for (LatLng point : points) {
                double pointLatitude = Math.toRadians(point.latitude);
                double pointLongitude = Math.toRadians(point.longitude);
                // A marker within tolerance of either end of the segment counts as on the route at
                // once and skips the offset tests.
                double havToPrevious = SphericalMath.convertToUnitLength(previousLatitude, latitude, previousLongitude - longitude);
                if (!(havToPrevious <= tolerance)) {
                    double havToPoint = SphericalMath.convertToUnitLength(pointLatitude, latitude, pointLongitude - longitude);
                    if (!(havToPoint <= tolerance)) {
                        // The next lines build two direction vectors from the previous vertex, one
                        // toward the marker and one toward the current vertex, and take the sine
                        // of the angle between them; a non-positive norm product uses 1 instead.
                        double sinPrevious = Math.sin(previousLatitude);
                        double cosPoint = Math.cos(pointLatitude);
                        double cosLatitude = Math.cos(latitude);
                        double deltaTarget = longitude - previousLongitude;
                        double deltaPoint = pointLongitude - previousLongitude;
                        double targetY = Math.sin(deltaTarget) * cosLatitude;
                        double pointY = Math.sin(deltaPoint) * cosPoint;
                        double sinTargetLatitude = Math.sin(latitude - previousLatitude);
                        double twiceSinPrevious = sinPrevious * 2.0;
                        double sinHalfTarget = Math.sin(deltaTarget * 0.5);
                        double targetX = sinHalfTarget * sinHalfTarget * (cosLatitude * twiceSinPrevious) + sinTargetLatitude;
                        double sinPointLatitude = Math.sin(pointLatitude - previousLatitude);
                        double sinHalfPoint = Math.sin(deltaPoint * 0.5);
                        double pointX = sinHalfPoint * sinHalfPoint * (twiceSinPrevious * cosPoint) + sinPointLatitude;
                        double normProduct = (pointX * pointX + pointY * pointY) * (targetX * targetX + targetY * targetY);
                        double sinAngle = normProduct <= 0.0 ? 1.0 : (targetY * pointX - targetX * pointY) / Math.sqrt(normProduct);
                        // Scaling that sine by 2·√((1 − h)·h), where h is the value to the
                        // previous vertex, gives crossTrack; the next two lines turn its square c²
                        // into (1 − √(1 − c²)) / 2, written as c² / (√(1 − c²) + 1) / 2, so it
                        // compares directly with tolerance.
                        double crossTrack = Math.sqrt((1.0 - havToPrevious) * havToPrevious) * 2.0 * sinAngle;
                        double crossTrackSquared = crossTrack * crossTrack;
                        double havCrossTrack = crossTrackSquared / (Math.sqrt(1.0 - crossTrackSquared) + 1.0) * 0.5;
                        // An offset beyond tolerance rejects this segment: previous moves to the
                        // current vertex and the scan goes on to the next pair.
                        if (havCrossTrack > tolerance) {
                            index++;
                            previousLatitude = pointLatitude;
                            previousLongitude = pointLongitude;
                            continue;
                        }
                        // havLimit bounds how far the marker may be from either end while still
                        // lying between them; if either value exceeds it, the marker falls past an
                        // end and the segment is rejected.
                        double havSegment = SphericalMath.convertToUnitLength(previousLatitude, pointLatitude, previousLongitude - pointLongitude);
                        double havLimit = (1.0 - havSegment * 2.0) * havCrossTrack + havSegment;
                        if (havToPrevious > havLimit || havToPoint > havLimit) {
                            index++;
                            previousLatitude = pointLatitude;
                            previousLongitude = pointLongitude;
                            continue;
                        }
                        // Segments whose value is 0.74 or more get one more test on the parts
                        // along the segment; shorter ones are accepted once the limit check
                        // passes.
                        if (!(havSegment < 0.74)) {
                            double scale = 1.0 - havCrossTrack * 2.0;
                            double alongPrevious = (havToPrevious - havCrossTrack) / scale;
                            double alongPoint = (havToPoint - havCrossTrack) / scale;
                            double sqrtPrevious = Math.sqrt((1.0 - alongPrevious) * alongPrevious);
                            double sqrtPoint = Math.sqrt((1.0 - alongPoint) * alongPoint);
                            // A result of zero or less rejects the segment just like the earlier
                            // tests.
                            if (!((sqrtPrevious + sqrtPoint - (sqrtPoint * alongPrevious + sqrtPrevious * alongPoint) * 2.0) * 2.0 > 0.0)) {
                                index++;
                                previousLatitude = pointLatitude;
                                previousLongitude = pointLongitude;
                                continue;
                            }
                        }
                    }
                }
                index--;
                if (Math.max(0, index) >= 0) {
                    Object tag;
                    tag = marker.getTag();
                    LatLng taggedPosition = (LatLng) tag;
                    LatLng currentPosition = marker.getPosition();
                    // The tag and lastLatLng both take the accepted position, which
                    // onMarkerDragEnd restores when the drag ends.
                    marker.setTag(currentPosition);
                    lastLatLng = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                    return;
                }
                break;
            }
        }
        // Positions off every segment only raise the route polyline's z-index; the marker keeps
        // moving with the drag, but lastLatLng stays at the last accepted point.
        Polyline route = this.polyline;
        route.getClass();
        route.setZIndex(4.0F);
        return;
    }

    /**
     * Stores the map, clears it, and picks the source: a non-empty serverTracks goes to
     * prepareTracks; otherwise idcloud 0 queries the current day with loadTracks and any other id
     * uses observeTracks. For example, a null serverTracks with idcloud 12 reaches observeTracks,
     * and an empty list with idcloud 0 reaches loadTracks.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // clear() drops markers and polylines from any earlier drawing, so a second call does not
        // stack routes.
        googleMap.clear();

        if (serverTracks == null) {
            if (idcloud == 0) {
                loadTracks(todayMillis);
            } else {
                observeTracks();
            }
        } else if (serverTracks.size() != 0) {
            prepareTracks();
        } else if (idcloud == 0) {
            loadTracks(todayMillis);
        } else {
            observeTracks();
        }
    }

    @Override
    public final void onMarkerDragStart(Marker marker) {

    }

    /**
     * Puts the marker back on the last position that onMarkerDrag accepted and raises the route
     * polyline to z-index 4 again.
     */
    @Override
    public final void onMarkerDragEnd(Marker marker) {
        marker.setPosition(lastLatLng);
        Polyline currentPolyline = polyline;
        currentPolyline.getClass();

        currentPolyline.setZIndex(4.0F);
    }

    /**
     * Hides the three icon buttons; onCreateView calls it before attaching their click listeners,
     * so they start hidden.
     */
    public final void hideIcons() {

        ((ImageView) binding.iconOne).setVisibility(View.GONE);
        ((ImageView) binding.iconTwo).setVisibility(View.GONE);
        ((ImageView) binding.iconThree).setVisibility(View.GONE);

    }

    // Smooths the altitude profile with a moving average and accumulates the travelled distance.
    public final void smoothTrack(List trackArray) {
        // Fewer than six points are left untouched, which also keeps the look-ups of index 1 below
        // in range.
        int size = trackArray.size();
        if (size < 6) {
            return;
        }

        // The Location only carries the first point's coordinates for the offset look-up.
        Location location = new Location("");
        location.setLatitude(((TrackPoint) trackArray.get(0)).latitude);
        location.setLongitude(((TrackPoint) trackArray.get(0)).longitude);
        GeoidModel grid = GeoidModel.INSTANCE;
        double offset;
        // −100000 marks that no offset was found; a model that has become ready by then gets one
        // more try just below.
        if (grid != null && grid.ready) {
            offset = grid.interpolate(location.getLatitude(), location.getLongitude());
        } else {
            offset = -100000.0D;
        }

        if (offset == -100000.0D) {
            GeoidModel retryGrid = GeoidModel.INSTANCE;
            if (retryGrid != null && retryGrid.ready) {
                offset = retryGrid.interpolate(location.getLatitude(), location.getLongitude());
            }
        }

        // The offset is truncated to int, and anything beyond ±500, including the −100000 marker,
        // becomes 0: 47.8 gives 47, while −100000 gives 0.
        this.altitudeOffset = (int) offset;
        if (Math.abs(this.altitudeOffset) > 500) {
            this.altitudeOffset = 0;
        }

        // A fresh queue for this call; it is cleared again before the main pass and at every route
        // change.
        this.recentValues = new LinkedList<>();
        // Seed altitude: the first point's, or the second's when the first reads 0.
        int altitude = ((TrackPoint) (((TrackPoint) trackArray.get(0)).altitude == 0 ? trackArray.get(1) : trackArray.get(0))).altitude;
        double reference = altitude;
        double sum = 0.0D;

        // The population mean and standard deviation of all raw altitudes set both the window
        // length and the spike limit below.
        for (int index = 0; index < trackArray.size(); ++index) {
            sum += (double) ((TrackPoint) trackArray.get(index)).altitude;
        }

        double mean = sum / trackArray.size();
        double variance = 0.0D;

        for (int index = 0; index < trackArray.size(); ++index) {
            double deviation = ((TrackPoint) trackArray.get(index)).altitude - mean;
            variance += (((TrackPoint) trackArray.get(index)).altitude - mean) * deviation;
        }

        double standardDeviation = Math.sqrt(variance / trackArray.size());
        // The cast applies before the division, so a deviation of 73.4 gives 73 / 10 = 7; any
        // deviation under 50 gives less than 5 and is raised to 5.
        this.windowSize = (int) standardDeviation / 10;
        if (this.windowSize < 5) {
            this.windowSize = 5;
        }

        int window = this.windowSize;
        // Spike pass: a point that differs from its predecessor by more than one standard
        // deviation takes the predecessor's altitude. Replacements are written as it goes, so with
        // deviation 20 the altitudes 100, 160, 162 all become 100.
        for (int index = 1; index < size; ++index) {
            int current = ((TrackPoint) trackArray.get(index)).altitude;
            int previous = ((TrackPoint) trackArray.get(index - 1)).altitude;
            if (Math.abs(current - previous) > standardDeviation) {
                ((TrackPoint) trackArray.get(index)).altitude = previous;
            }
        }

        this.recentValues.clear();
        // A zero first altitude takes the second one, so averaging does not start from 0.
        if (((TrackPoint) trackArray.get(0)).altitude == 0) {
            ((TrackPoint) trackArray.get(0)).altitude = ((TrackPoint) trackArray.get(1)).altitude;
        }

        int count = 0;
        int previousAltitude = 0;
        double partialSum = 0.0D;
        double totalDistance = 0.0D;
        double windowSum = 0.0D;

        // Main pass: from the second point on, each altitude is replaced by a smoothed value and
        // distanza gets the running sum of parziale.
        for (int index = 1; index < size; ++index) {
            ((TrackPoint) trackArray.get(index)).parziale.getClass();
            ((TrackPoint) trackArray.get(index)).getClass();
            int currentAltitude = ((TrackPoint) trackArray.get(index)).altitude;
            // On the first step the sums start from point 0: its raw altitude seeds
            // previousAltitude, its parziale seeds totalDistance, and its distanza is set to 0.
            if (index == 1) {
                previousAltitude = ((TrackPoint) trackArray.get(0)).altitude;
                totalDistance = ((TrackPoint) trackArray.get(0)).parziale;
                ((TrackPoint) trackArray.get(0)).distanza = 0.0D;
            }

            // A change of idRoute starts a new window: the queue, sums and reference restart from
            // this point's altitude and count restarts at 1.
            if (((TrackPoint) trackArray.get(index)).idRoute != ((TrackPoint) trackArray.get(index - 1)).idRoute) {
                int routeAltitude = ((TrackPoint) trackArray.get(index)).altitude;
                altitude = ((TrackPoint) trackArray.get(index)).altitude;
                this.recentValues.clear();
                reference = altitude;
                partialSum = 0.0D;
                windowSum = 0.0D;
                count = 1;
            } else {
                count++;
                // Within one route, altitude follows a reading only if it moved at most 3 from the
                // previous raw value: 200 then 202 is taken, but 200 then 206 keeps the last
                // accepted altitude.
                if (Math.abs(currentAltitude - previousAltitude) <= 3) {
                    altitude = ((TrackPoint) trackArray.get(index)).altitude;
                }
            }

            double value = altitude;
            // The window sum and the queue change together: once the queue exceeds window entries,
            // its oldest value is removed and subtracted.
            windowSum += value;
            this.recentValues.add(Double.valueOf(value));
            if (this.recentValues.size() > window) {
                windowSum -= this.recentValues.remove();
            }

            double smoothed;
            // Until count reaches windowSize, the value is the mean of the previous raw altitudes
            // seen since the route started (partialSum / count); after that it is windowSum /
            // window. With previous raw altitudes 100, 102 and 104 and count 3, it gives 306 / 3 =
            // 102.
            if (count < this.windowSize) {
                partialSum = previousAltitude + partialSum;
                smoothed = partialSum / count;
            } else {
                smoothed = windowSum / window;
            }

            // reference follows the smoothed value whenever it leaves a ±10 band around reference.
            double threshold = 10;
            double lowerBound = reference - threshold;
            if (smoothed > reference + threshold) {
                String timestamp = ((TrackPoint) trackArray.get(index)).timestamp;
                reference = smoothed;
            }

            if (smoothed < lowerBound) {
                reference = smoothed;
            }

            // The raw altitude is saved before the point is overwritten with the smoothed value
            // truncated to int; swapping these steps would feed smoothed values into the step test
            // and the running mean.
            previousAltitude = ((TrackPoint) trackArray.get(index)).altitude;
            ((TrackPoint) trackArray.get(index)).altitude = (int) smoothed;
            // distanza is the running sum of parziale including point 0's: parziale 0.2, 0.3, 0.1
            // gives distanza 0, 0.5, 0.6.
            totalDistance = ((TrackPoint) trackArray.get(index)).parziale + totalDistance;
            String timestamp = ((TrackPoint) trackArray.get(index)).timestamp;
            ((TrackPoint) trackArray.get(index)).distanza = totalDistance;
        }
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order; missingId is set to
     * each id just before its check, so a failed look-up names that view in the exception. With
     * every view present it builds UpHillBinding, sets up formats, the start of the day and the
     * arguments, then wires the chart and click listeners.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558703, container, false);
        int missingId = 2131362164;
        if ((ImageView) ViewFinder.findView(view, 2131362164) != null) {
            missingId = 2131362165;
            if ((ImageView) ViewFinder.findView(view, 2131362165) != null) {
                missingId = 2131362166;
                if ((ImageView) ViewFinder.findView(view, 2131362166) != null) {
                    missingId = 2131362167;
                    if ((ImageView) ViewFinder.findView(view, 2131362167) != null) {
                        missingId = 2131362168;
                        if ((ImageView) ViewFinder.findView(view, 2131362168) != null) {
                            missingId = 2131362169;
                            if ((ImageView) ViewFinder.findView(view, 2131362169) != null) {
                                missingId = 2131362170;
                                if ((ImageView) ViewFinder.findView(view, 2131362170) != null) {
                                    missingId = 2131362284;
                                    LineChart chart = (LineChart) ViewFinder.findView(view, 2131362284);
                                    if (chart != null) {
                                        missingId = 2131362476;
                                        TextView distanceView = (TextView) ViewFinder.findView(view, 2131362476);
                                        if (distanceView != null) {
                                            missingId = 2131362756;
                                            if ((ImageView) ViewFinder.findView(view, 2131362756) != null) {
                                                missingId = 2131362852;
                                                if ((ConstraintLayout) ViewFinder.findView(view, 2131362852) != null) {
                                                    missingId = 2131362865;
                                                    if ((ConstraintLayout) ViewFinder.findView(view, 2131362865) != null) {
                                                        missingId = 2131362873;
                                                        if ((ImageView) ViewFinder.findView(view, 2131362873) != null) {
                                                            missingId = 2131362887;
                                                            if ((ConstraintLayout) ViewFinder.findView(view, 2131362887) != null) {
                                                                missingId = 2131362918;
                                                                if ((Guideline) ViewFinder.findView(view, 2131362918) != null) {
                                                                    missingId = 2131362919;
                                                                    if ((Guideline) ViewFinder.findView(view, 2131362919) != null) {
                                                                        missingId = 2131362977;
                                                                        FrameLayout mapContainer = (FrameLayout) ViewFinder.findView(view, 2131362977);
                                                                        if (mapContainer != null) {
                                                                            missingId = 2131362981;
                                                                            ImageView toggleIcon = (ImageView) ViewFinder.findView(view, 2131362981);
                                                                            if (toggleIcon != null) {
                                                                                missingId = 2131362982;
                                                                                ImageView iconOne = (ImageView) ViewFinder.findView(view, 2131362982);
                                                                                if (iconOne != null) {
                                                                                    missingId = 2131362983;
                                                                                    ImageView iconTwo = (ImageView) ViewFinder.findView(view, 2131362983);
                                                                                    if (iconTwo != null) {
                                                                                        missingId = 2131362984;
                                                                                        ImageView iconThree = (ImageView) ViewFinder.findView(view, 2131362984);
                                                                                        if (iconThree != null) {
                                                                                            missingId = 2131363046;
                                                                                            if ((Guideline) ViewFinder.findView(view, 2131363046) != null) {
                                                                                                missingId = 2131363047;
                                                                                                if ((Guideline) ViewFinder.findView(view, 2131363047) != null) {
                                                                                                    missingId = 2131363048;
                                                                                                    if ((Guideline) ViewFinder.findView(view, 2131363048) != null) {
                                                                                                        missingId = 2131363049;
                                                                                                        if ((Guideline) ViewFinder.findView(view, 2131363049) != null) {
                                                                                                            missingId = 2131363055;
                                                                                                            if ((Guideline) ViewFinder.findView(view, 2131363055) != null) {
                                                                                                                missingId = 2131363336;
                                                                                                                ProgressBar progressBar = (ProgressBar) ViewFinder.findView(view, 2131363336);
                                                                                                                if (progressBar != null) {
                                                                                                                    missingId = 2131363601;
                                                                                                                    TextView speedView = (TextView) ViewFinder.findView(view, 2131363601);
                                                                                                                    if (speedView != null) {
                                                                                                                        missingId = 2131363754;
                                                                                                                        TextView timeView = (TextView) ViewFinder.findView(view, 2131363754);
                                                                                                                        if (timeView != null) {
                                                                                                                            missingId = 2131363811;
                                                                                                                            View trackView = ViewFinder.findView(view, 2131363811);
                                                                                                                            if (trackView != null) {
                                                                                                                                // The included layout is bound on its own and passed
                                                                                                                                // to UpHillBinding as trackBinding.
                                                                                                                                EmptyStateBinding trackBinding = EmptyStateBinding.bind(trackView);
                                                                                                                                missingId = 2131363885;
                                                                                                                                if ((Guideline) ViewFinder.findView(view, 2131363885) != null) {
                                                                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                                                                    this.binding = new UpHillBinding(
                                                                                                                                            root, chart, distanceView, mapContainer, toggleIcon, iconOne,
                                                                                                                                            iconTwo, iconThree, progressBar, speedView, timeView, trackBinding
                                                                                                                                    );
                                                                                                                                    Context context = this.getContext();
                                                                                                                                    // Replaces the shared static handler with one bound
                                                                                                                                    // to this fragment's context.
                                                                                                                                    helper = new ActionHandler(context);
                                                                                                                                    // From API 26 the font is fetched directly; below
                                                                                                                                    // that only when the activity context is not
                                                                                                                                    // restricted.
                                                                                                                                    if (Build.VERSION.SDK_INT >= 26) {
                                                                                                                                        ResourcesCompat.getFont(this.getActivity(), 2131296263);
                                                                                                                                    } else {
                                                                                                                                        Context activity = this.getActivity();
                                                                                                                                        if (!activity.isRestricted()) {
                                                                                                                                            ResourcesCompat.getFont(activity, 2131296263);
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    // Both date formats use the default locale.
                                                                                                                                    this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                                                                                    this.timeFormat = new SimpleDateFormat("HH:mm");
                                                                                                                                    PreferencesHelper.getPreferences(this.getActivity());
                                                                                                                                    // ITALY sets the grouping and the comma decimal
                                                                                                                                    // separator for every number format built below.
                                                                                                                                    this.locale = Locale.ITALY;
                                                                                                                                    this.wholeNumberFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                    this.wholeNumberFormat.setMaximumFractionDigits(0);
                                                                                                                                    this.wholeNumberFormat.setMinimumFractionDigits(0);
                                                                                                                                    this.oneDecimalFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                    this.oneDecimalFormat.setMaximumFractionDigits(1);
                                                                                                                                    this.oneDecimalFormat.setMinimumFractionDigits(1);
                                                                                                                                    this.twoDecimalFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                    this.twoDecimalFormat.setMaximumFractionDigits(2);
                                                                                                                                    this.twoDecimalFormat.setMinimumFractionDigits(2);
                                                                                                                                    this.threeDecimalFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                    this.threeDecimalFormat.setMaximumFractionDigits(3);
                                                                                                                                    this.threeDecimalFormat.setMinimumFractionDigits(3);
                                                                                                                                    this.fourDecimalFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                    this.fourDecimalFormat.setMaximumFractionDigits(4);
                                                                                                                                    this.fourDecimalFormat.setMinimumFractionDigits(4);
                                                                                                                                    // Calendar field 5 is DAY_OF_MONTH, and adding 0
                                                                                                                                    // keeps the current day; 11 to 14 are hour of day,
                                                                                                                                    // minute, second and millisecond, so zeroing them
                                                                                                                                    // gives local midnight.
                                                                                                                                    this.calendar = Calendar.getInstance();
                                                                                                                                    this.calendar.add(5, 0);
                                                                                                                                    this.calendar.set(11, 0);
                                                                                                                                    this.calendar.set(12, 0);
                                                                                                                                    this.calendar.set(13, 0);
                                                                                                                                    this.calendar.set(14, 0);
                                                                                                                                    this.todayMillis = this.calendar.getTimeInMillis();
                                                                                                                                    // Without arguments, idcloud stays 0 and
                                                                                                                                    // serverTracks stays null, which sends onMapReady to
                                                                                                                                    // loadTracks.
                                                                                                                                    this.idcloud = 0;
                                                                                                                                    Bundle args = this.getArguments();
                                                                                                                                    if (args != null) {
                                                                                                                                        // A missing "idroute" key gives 0; serverTracks can
                                                                                                                                        // still end up null here.
                                                                                                                                        this.idcloud = args.getInt("idroute", 0);
                                                                                                                                        this.serverTracks = args.getParcelableArrayList("servertracks");
                                                                                                                                    }

                                                                                                                                    ((LineChart) this.binding.chart).setTouchEnabled(true);
                                                                                                                                    ((LineChart) this.binding.chart).setPinchZoom(true);
                                                                                                                                    // Chart selections draw this ChartMarkerView, which
                                                                                                                                    // setChartView links to this chart.
                                                                                                                                    Context markerContext = this.getContext();
                                                                                                                                    MarkerView markerView = new ChartMarkerView(markerContext);
                                                                                                                                    markerView.setChartView((LineChart) this.binding.chart);
                                                                                                                                    ((LineChart) this.binding.chart).setMarker(markerView);
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).iconTwo).setOnClickListener(new UpHillClickListener(this, 0));
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).toggleIcon).setVisibility(View.GONE);
                                                                                                                                    ((EmptyStateBinding) this.binding.trackBinding).distanceText.setVisibility(View.GONE);
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).mapContainer).setVisibility(View.GONE);
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).speedText).setVisibility(View.GONE);
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).speedText).setVisibility(View.VISIBLE);
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).map_progress).setVisibility(View.GONE);
                                                                                                                                    ((TextView) ((EmptyStateBinding) this.binding.trackBinding).iconThree).setVisibility(View.GONE);
                                                                                                                                    ((TextView) ((EmptyStateBinding) this.binding.trackBinding).trackBinding).setVisibility(View.GONE);
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).chart).setImageResource(2131230856);
                                                                                                                                    ((ImageView) ((EmptyStateBinding) this.binding.trackBinding).chart).setOnClickListener(new UpHillClickListener(this, 1));
                                                                                                                                    ((ImageView) binding.toggleIcon).setTag("0");

                                                                                                                                    // Icons are hidden first, then each icon and the
                                                                                                                                    // chart get listeners; each UpHillClickListener gets
                                                                                                                                    // its own integer code, 2 to 5 here and 0 and 1 for
                                                                                                                                    // the included layout above.
                                                                                                                                    hideIcons();
                                                                                                                                    ((ImageView) binding.toggleIcon).setOnClickListener(new UpHillClickListener(this, 2));
                                                                                                                                    ((ImageView) binding.iconOne).setOnClickListener(new UpHillClickListener(this, 3));
                                                                                                                                    ((ImageView) binding.iconTwo).setOnClickListener(new UpHillClickListener(this, 4));
                                                                                                                                    ((ImageView) binding.iconThree).setOnClickListener(new UpHillClickListener(this, 5));
                                                                                                                                    ((LineChart) this.binding.chart).setOnChartValueSelectedListener(this);
                                                                                                                                    // Returning root, the inflated view cast to
                                                                                                                                    // ConstraintLayout, makes it the fragment's view.
                                                                                                                                    return root;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a look-up returned null; getResourceName turns missingId into a
        // readable name for the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The map fragment lives in the activity's fragment manager, not this fragment's child
     * manager, so it is removed by hand here. commitAllowingStateLoss lets the removal run even
     * after state has been saved, and clearing the field lets onViewCreated add a new one next
     * time.
     */
    @Override
    public final void onDestroyView() {
        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this.mapFragment);
        transaction.commitAllowingStateLoss();
        this.mapFragment = null;
        super.onDestroyView();
    }

    /**
     * Shows the progress bar, re-attaches the chart listener that onStop removed, and removes the
     * current marker. While googleMap is still null, loading is left to onMapReady; otherwise the
     * same source rules as onMapReady apply again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((ProgressBar) binding.map_progress).setVisibility(View.VISIBLE);

        ((LineChart) binding.chart).setOnChartValueSelectedListener(this);

        Marker currentMarker = this.marker;
        if (currentMarker != null) {
            currentMarker.remove();
        }

        if (googleMap != null) {
            if (serverTracks == null) {
                if (idcloud == 0) {
                    loadTracks(todayMillis);
                } else {
                    observeTracks();
                }
            } else if (serverTracks.size() != 0) {
                prepareTracks();
            } else if (idcloud == 0) {
                loadTracks(todayMillis);
            } else {
                observeTracks();
            }
        }
    }

    /**
     * Finds the selected x in every data set, highlights it, fills the distance, speed and time
     * texts from the matching TrackPoint and moves the marker there. It relies on updateChart
     * using each point's index in tracks as the entry x, so the entry position also indexes
     * tracks.
     */
    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        int i;
        String minPower;
        String km;
        String timestamp;

        tracks.size();
        // One slot per data set; a set with no entry at the selected x keeps null in its slot.
        Highlight[] highlights = new Highlight[((LineData) ((LineChart) binding.chart).getData()).getDataSets().size()];
        Date result = new Date();
        for (i = 0; i < ((LineData) ((LineChart) binding.chart).getData()).getDataSets().size(); ++i) {
            LineDataSet lineDataSet = (LineDataSet) ((LineData) ((LineChart) binding.chart).getData()).getDataSets().get(i);
            for (int x = 0; x < lineDataSet.getValues().size(); x++) {
                Entry entity = lineDataSet.getValues().get(x);

                // Entries are matched by x alone, so the same x is highlighted in every data set
                // that has it.
                if (entity.getX() == entry.getX()) {
                    highlights[i] = new Highlight(entry.getX(), entry.getY(), i);
                    // Distance and speed get one fraction digit in ITALY formatting: distanza 2.36
                    // shows as "2,4 km".
                    km = oneDecimalFormat.format(((TrackPoint) tracks.get(x)).distanza).concat(" km");
                    binding.distanceText.setText(km);
                    minPower = oneDecimalFormat.format(((TrackPoint) tracks.get(x)).speed).concat(" km/h");
                    ((TextView) binding.speedText).setText(minPower);

                    // The stored timestamp is parsed with the full pattern and shown as HH:mm; a
                    // parse failure shows an empty time instead of stopping the update.
                    try {
                        result = dateTimeFormat.parse(((TrackPoint) tracks.get(x)).timestamp);
                        timestamp = timeFormat.format(result);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        timestamp = "";
                    }

                    binding.timeText.setText(timestamp);
                    LatLng markerPosition = new LatLng(((TrackPoint) tracks.get(x)).latitude, ((TrackPoint) tracks.get(x)).longitude);
                    // marker is null until drawRoute has added one, so the move is guarded.
                    if (marker != null) {
                        marker.setPosition(markerPosition);
                    }
                }
            }
            ((LineData) ((LineChart) binding.chart).getData()).getDataSets().size();
        }

        ((LineChart) binding.chart).highlightValues(highlights);
    }

    @Override
    public final void onNothingSelected() {
    }

    /**
     * Gets the view model and the navigation controller, then adds a SupportMapFragment into the
     * map container; getMapAsync(this) later calls onMapReady, which starts the first load.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewModel = (BalanceViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(BalanceViewModel.class);
        this.layoutHelper = Navigation.findNavController(view);
        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        GoogleMapOptions options = new GoogleMapOptions();
        // useViewLifecycleInFragment ties the map view to the map fragment's view lifecycle.
        options.useViewLifecycleInFragment(true);
        // The null check stops a second map fragment from being added while one exists;
        // onDestroyView resets the field.
        if (this.mapFragment == null) {
            this.mapFragment = SupportMapFragment.newInstance(options);
            transaction.add(((FrameLayout) this.binding.mapContainer).getId(), this.mapFragment, null);
            transaction.commit();
            this.mapFragment.getMapAsync(this);
        }
    }

    /**
     * Converts serverTracks MealItems into TrackPoints and runs the drawing pipeline. With idcloud
     * above 0 it keeps only items whose routeId equals idcloud, otherwise every item. Mapping:
     * routeId to idRoute, stti to idTrack, timeSeconds to time, date to timestamp, steps to
     * parziale, att to attTipo, and altitude, latitude, longitude and speed unchanged.
     */
    public final void prepareTracks() {
        ((ProgressBar) binding.map_progress).setVisibility(View.GONE);
        ArrayList<TrackPoint> trackList = new ArrayList<>();
        this.serverTracks.size();

        TrackPoint track;
        for (int index = 0; index < this.serverTracks.size(); ++index) {
            if (this.idcloud > 0) {
                if (((MealItem) this.serverTracks.get(index)).routeId != this.idcloud) {
                    continue;
                }
                track = new TrackPoint();
                track.attStatus = 0;
                track.idRoute = ((MealItem) this.serverTracks.get(index)).routeId;
                track.idTrack = ((MealItem) this.serverTracks.get(index)).stti;
                track.time = (long) ((MealItem) this.serverTracks.get(index)).timeSeconds;
                track.timestamp = ((MealItem) this.serverTracks.get(index)).date;
                track.altitude = ((MealItem) this.serverTracks.get(index)).altitude;
                track.parziale = ((MealItem) this.serverTracks.get(index)).steps;
                track.latitude = ((MealItem) this.serverTracks.get(index)).latitude;
                track.longitude = ((MealItem) this.serverTracks.get(index)).longitude;
                track.attTipo = ((MealItem) this.serverTracks.get(index)).att;
                track.speed = ((MealItem) this.serverTracks.get(index)).speed;
                trackList.add(track);
            } else {
                track = new TrackPoint();
                track.attStatus = 0;
                track.idRoute = ((MealItem) this.serverTracks.get(index)).routeId;
                track.idTrack = ((MealItem) this.serverTracks.get(index)).stti;
                track.time = (long) ((MealItem) this.serverTracks.get(index)).timeSeconds;
                track.timestamp = ((MealItem) this.serverTracks.get(index)).date;
                track.altitude = ((MealItem) this.serverTracks.get(index)).altitude;
                track.parziale = ((MealItem) this.serverTracks.get(index)).steps;
                track.latitude = ((MealItem) this.serverTracks.get(index)).latitude;
                track.longitude = ((MealItem) this.serverTracks.get(index)).longitude;
                track.attTipo = ((MealItem) this.serverTracks.get(index)).att;
                track.speed = ((MealItem) this.serverTracks.get(index)).speed;

                trackList.add(track);
            }
        }

        trackList.size();

        // The order matters: drawRoute uses raw coordinates, smoothTrack then rewrites altitudes
        // and sets altitudeOffset, and updateChart plots those values and stores the list for
        // selections. An empty list makes drawRoute show its message and smoothTrack return at
        // once.
        this.drawRoute(trackList);
        this.smoothTrack(trackList);
        this.configureChart();
        this.updateChart(trackList);
    }

    /**
     * Observes the repository's data for idcloud with the view lifecycle as owner, so delivery
     * stops when the view is destroyed; FragmentDataObserver receives updates with code 7.
     */
    public final void observeTracks() {
        this.viewModel.repository.loadTrack(this.idcloud).observe(this.getViewLifecycleOwner(), new FragmentDataObserver(this, 7));
    }

    /**
     * Runs DeferredCall on a one-thread executor, then waits on future.get(), so the calling
     * thread blocks until the result arrives. A non-empty result runs the same pipeline as
     * prepareTracks; an empty one shows a long toast and hides the progress bar.
     */
    public final void loadTracks(long todayMillis) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(new DeferredCall(2, todayMillis));

        try {
            List trackList = (List) future.get();
            if (trackList.size() > 0) {
                trackList.size();
                this.drawRoute(trackList);
                this.smoothTrack(trackList);
                this.configureChart();
                this.updateChart(trackList);
            } else {
                String message = this.getResources().getString(2132018485);
                Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG).show();
                ((ProgressBar) binding.map_progress).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception from the task or from the pipeline ends up here and is neither
            // rethrown nor shown.
            e.getMessage();
        }

        // shutdown lets the executor's thread end once its single task is done.
        executor.shutdown();
    }

    /**
     * Splits the track into map polylines colored by attTipo, places start and end markers, then
     * draws the whole route on the last polyline and fits the camera to it. A point is skipped
     * when the next point's parziale is above 0.50, and points with 0 latitude or 0 longitude stay
     * out of the segment lists.
     */
    public final void drawRoute(List trackArray) {
        new PolylineOptions();
        new PolylineOptions();
        new ArrayList<>();
        new ArrayList<>();

        if (this.allPoints == null) {
            this.allPoints = new ArrayList<LatLng>();
        }

        this.allPoints.size();
        // t counts all points and i = t − 1 bounds the loop, so the final point never enters the
        // segment lists and t − 2 is the last index that can.
        int t = trackArray.size();
        int i = t - 1;
        ArrayList<LatLng> segmentPoints = new ArrayList<>();

        this.fullPolyline = new PolylineOptions();
        this.routePolylines = new ArrayList<>();
        this.segmentColors = new ArrayList<>();
        // Colors for attTipo 1 to 5 are resolved once, before the loop.
        int defaultColor = ContextCompat.getColor(this.getActivity(), 2131099823);
        int typeFourColor = ContextCompat.getColor(this.getActivity(), 2131101096);
        int typeTwoColor = ContextCompat.getColor(this.getActivity(), 2131099829);
        int typeOneColor = ContextCompat.getColor(this.getActivity(), 2131099977);
        int typeThreeColor = ContextCompat.getColor(this.getActivity(), 2131099991);
        ContextCompat.getColor(this.getActivity(), 2131099881);
        // Fewer than three points shows a long toast and stops; the polyline lists just created
        // stay empty.
        if (i < 2) {
            String message = this.getResources().getString(2132018483);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            return;
        }

        this.routePolylines.size();
        this.segmentColors.size();
        int segmentChanges = 0;

        for (int indexPoint = 0; indexPoint < i; indexPoint++) {
            // A point is kept unless a next point exists with parziale above 0.50: with parziale
            // 0.1 followed by 0.8, the first of the two is dropped.
            if (!(indexPoint + 1 < trackArray.size() && ((TrackPoint) trackArray.get(indexPoint + 1)).parziale > 0.50)) {
                TrackPoint trackpoint = (TrackPoint) trackArray.get(indexPoint);
                double lat = trackpoint.latitude;
                double lng = trackpoint.longitude;
                trackpoint.parziale.getClass();
                trackpoint.getClass();
                // If kept, index 0 gets the start marker and index t − 2 the end marker; when both
                // are added, marker ends up holding the end marker.
                if (indexPoint == 0) {
                    LatLng firstPoint = new LatLng(lat, lng);

                    MarkerOptions markerStartPoint = new MarkerOptions();
                    markerStartPoint.position(firstPoint);
                    markerStartPoint.icon(BitmapDescriptorFactory.fromResource(2131231770));
                    this.marker = this.googleMap.addMarker(markerStartPoint);
                }
                if (indexPoint == t - 2) {
                    LatLng endPoint = new LatLng(lat, lng);

                    MarkerOptions markerEndPoint = new MarkerOptions();
                    markerEndPoint.position(endPoint);
                    markerEndPoint.icon(BitmapDescriptorFactory.fromResource(2131231771));
                    this.marker = this.googleMap.addMarker(markerEndPoint);
                }

                // Segments collect points from index 1 on; point 0 only places the start marker.
                if (lat != 0.0 && lng != 0.0 && indexPoint > 0) {
                    int type = trackpoint.attTipo;
                    int previousIndex = indexPoint - 1;
                    // A change of attTipo closes the current segment: its points become a polyline
                    // colored by the previous point's type, the list is cleared, and this point
                    // opens the next segment.
                    if (type != ((TrackPoint) trackArray.get(previousIndex)).attTipo) {
                        segmentChanges++;
                        PolylineOptions polyline = new PolylineOptions();
                        polyline.addAll(segmentPoints);

                        switch (((TrackPoint) trackArray.get(previousIndex)).attTipo) {
                            case 1:
                                this.segmentColors.add(typeOneColor);
                                break;
                            case 2:
                                this.segmentColors.add(typeTwoColor);
                                break;
                            case 3:
                                this.segmentColors.add(typeThreeColor);
                                break;
                            case 4:
                                this.segmentColors.add(typeFourColor);
                                break;
                            case 5:
                                this.segmentColors.add(defaultColor);
                                break;
                        }

                        this.routePolylines.add(polyline);
                        segmentPoints.clear();
                    }

                    segmentPoints.add(new LatLng(lat, lng));
                    this.allPoints.add(new LatLng(lat, lng));
                }
            }
        }

        // With no type change, every collected point becomes one polyline in the default color.
        if (segmentChanges == 0) {
            this.segmentColors.add(defaultColor);
            PolylineOptions lastSegment = new PolylineOptions();
            lastSegment.addAll(segmentPoints);
            this.routePolylines.add(lastSegment);
        }

        // fullPolyline takes every point in allPoints and supplies the camera bounds below.
        this.fullPolyline.addAll(this.allPoints);

        if (this.googleMap != null) {
            ((TrackPoint) trackArray.get(0)).latitude.getClass();
            ((TrackPoint) trackArray.get(0)).longitude.getClass();
            new PolylineOptions();
            new PolylineOptions();
            new ArrayList<>();
            new ArrayList<>();

            // Each stored segment is colored and added to the map; polyline keeps only the last
            // one added.
            for (int x = 0; x < this.routePolylines.size(); ++x) {
                new PolylineOptions();
                new PolylineOptions();
                new ArrayList<>();
                new ArrayList<>();
                PolylineOptions segment = this.routePolylines.get(x);
                segment.color(this.segmentColors.get(x));
                this.polyline = this.googleMap.addPolyline(segment);
            }

            // pointsArray uses the same skip rule but runs through the final point and has no
            // zero-coordinate or index-0 exclusion.
            ArrayList<LatLng> pointsArray = new ArrayList<>();

            for (int k = 0; k < trackArray.size(); k++) {
                if (!(k + 1 < trackArray.size() && ((TrackPoint) trackArray.get(k + 1)).parziale > 0.50)) {
                    double lat = ((TrackPoint) trackArray.get(k)).latitude;
                    double lng = ((TrackPoint) trackArray.get(k)).longitude;
                    pointsArray.add(new LatLng(lat, lng));
                }
            }
            pointsArray.size();

            Polyline currentPolyline = this.polyline;
            currentPolyline.getClass();

            // The last segment's polyline is given every kept point, so it shows the whole route
            // in that segment's color and is the line onMarkerDrag tests.
            currentPolyline.setPoints(pointsArray);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The camera is fitted only when there are more than two points: bounds include each
            // allPoints entry read back from fullPolyline, with 20 px padding, applied at once and
            // then animated over 2000 ms.
            if (this.allPoints.size() > 2) {
                this.allPoints.size();
                this.fullPolyline.getPoints().size();

                for (int i2 = 0; i2 < this.allPoints.size(); ++i2) {
                    builder.include((LatLng) this.fullPolyline.getPoints().get(i2));
                }

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 20);
                googleMap.moveCamera(cu);

                GoogleMap map = this.googleMap;
                map.getClass();

                map.animateCamera(cu, 2000, null);

                // The map style comes from a raw JSON resource; zoom buttons and compass are
                // switched off.
                MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this.getActivity(), 2131951622);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setCompassEnabled(false);
                this.googleMap.setMapStyle(style);
            }

            // Registering this fragment sends marker drags to onMarkerDrag and onMarkerDragEnd.
            this.googleMap.setOnMarkerDragListener(this);
        }
    }

    /**
     * Sets the chart's look and touch handling: no description or borders, left axis on, right
     * axis without line or grid, x grid lines on, axis labels in one color resource, and drag,
     * scale and pinch zoom on.
     */
    public final void configureChart() {
        ((LineChart) this.binding.chart).getDescription().setEnabled(false);
        ((LineChart) this.binding.chart).setDrawBorders(false);
        ((LineChart) this.binding.chart).getAxisLeft().setEnabled(true);
        ((LineChart) this.binding.chart).getAxisRight().setDrawAxisLine(false);
        ((LineChart) this.binding.chart).getAxisRight().setDrawGridLines(false);
        ((LineChart) this.binding.chart).getXAxis().setDrawAxisLine(false);
        ((LineChart) this.binding.chart).getXAxis().setDrawGridLines(true);
        ((LineChart) this.binding.chart).getXAxis().setTextColor(ContextCompat.getColor(this.getActivity(), 2131099857));
        ((LineChart) this.binding.chart).getAxisLeft().setTextColor(ContextCompat.getColor(this.getActivity(), 2131099857));
        ((LineChart) this.binding.chart).setTouchEnabled(true);
        ((LineChart) this.binding.chart).setDragEnabled(true);
        ((LineChart) this.binding.chart).setScaleEnabled(true);
        ((LineChart) this.binding.chart).setPinchZoom(true);
    }

    /**
     * Plots one entry per point, with x as the point's index and y as altitude minus
     * altitudeOffset, and rewrites each distanza as the running sum of parziale starting with
     * point 0's own value.
     */
    public final void updateChart(List tracks) {
        // Must be set before any selection, since onValueSelected indexes this list by entry x.
        this.tracks = tracks;
        ((ProgressBar) binding.map_progress).setVisibility(View.GONE);

        LineChart lineChart = (LineChart) binding.chart;
        lineChart.invalidate();
        lineChart.clear();

        double i = 0;
        ArrayList<Entry> yVals;
        ArrayList<String> xAxis;

        yVals = new ArrayList<Entry>();
        xAxis = new ArrayList<String>();
        ArrayList<ILineDataSet> dataSets;
        String[] valorix = new String[tracks.size()];
        SimpleDateFormat sdtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int t = this.tracks.size();
        new LinkedList<>();
        i = 0;
        int metri = 0;
        for (int h = 0; h < t; ++h) {

            // Altitude 312 with altitudeOffset 47 plots 265.
            metri = ((TrackPoint) this.tracks.get(h)).altitude - this.altitudeOffset;

            yVals.add(new Entry(h, (float) metri));
            // This replaces the distanza smoothTrack wrote: parziale 0.2, 0.3, 0.1 now gives 0.2,
            // 0.5, 0.6, the values onValueSelected shows.
            i = i + (double) ((TrackPoint) this.tracks.get(h)).parziale;
            ((TrackPoint) this.tracks.get(h)).distanza = i;
            valorix[h] = Double.toString(i);
        }

        XAxis xAxis_setting = ((LineChart) this.binding.chart).getXAxis();
        xAxis_setting.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis_setting.setGranularity(1.0F);
        xAxis_setting.setLabelCount(5);
        xAxis_setting.setTextSize(10.0F);
        xAxis_setting.setTextColor(ContextCompat.getColor(this.getActivity(), 2131099857));
        // AxisDateFormatter gets the fragment and the list, and labels the x positions from them.
        xAxis_setting.setValueFormatter(new AxisDateFormatter(this, tracks));
        dataSets = new ArrayList<>();
        // An existing first data set takes the new values in place; otherwise a filled line set
        // with no circles or value labels is created and set as the chart data.
        if (((LineChart) this.binding.chart).getData() != null && ((LineData) ((LineChart) this.binding.chart).getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) ((LineChart) this.binding.chart).getData()).getDataSetByIndex(0)).setValues(yVals);
            ((LineData) ((LineChart) this.binding.chart).getData()).notifyDataChanged();
            ((LineChart) this.binding.chart).notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(yVals, "Distance in km");
            set1.setDrawIcons(false);
            set1.setColor(ContextCompat.getColor(this.requireContext(), 2131099823));
            set1.setLineWidth(2.0F);
            set1.setCircleColor(-12303292);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);
            set1.setFillColor(-12303292);
            set1.setFillAlpha(10);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setValueTextSize(9.0F);
            dataSets.add(set1);
            getResources().getString(2132018361);
            LineData data = new LineData(dataSets);
            ((LineChart) this.binding.chart).setData(data);
        }

        // The legend is laid out below the chart, then disabled further down along with the right
        // axis.
        Legend l = ((LineChart) this.binding.chart).getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(5.0F);
        l.setTextColor(ContextCompat.getColor(this.getActivity(), 2131099857));

        ((LineChart) this.binding.chart).getAxisRight().setEnabled(false);
        ((LineChart) this.binding.chart).setExtraBottomOffset(5.0F);
        ((LineChart) this.binding.chart).refreshDrawableState();
        ((LineChart) this.binding.chart).getLegend().setEnabled(false);
        ((LineChart) this.binding.chart).moveViewToX(2.1474836E09F);
        ((LineChart) this.binding.chart).setAutoScaleMinMaxEnabled(true);
        ((LineChart) this.binding.chart).notifyDataSetChanged();
        ((LineChart) this.binding.chart).invalidate();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Detaches the selection listener and clears the chart's child views; onResume attaches the
     * listener again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ((LineChart) binding.chart).setOnChartValueSelectedListener(null);
        ((LineChart) binding.chart).removeAllViewsInLayout();
        ((LineChart) binding.chart).removeAllViews();
    }

}
