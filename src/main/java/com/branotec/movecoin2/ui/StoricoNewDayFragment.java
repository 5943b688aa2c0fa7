/*
 * Shows one chosen day's recorded routes on a Google map, with a list of per-route summaries and
 * two totals. onCreateView checks and binds the layout, reads the token, birth year and weight
 * from preferences, and formats the day passed in the "day" argument. onViewCreated adds a
 * SupportMapFragment and requests the map. onMapReady sets up the map, then either posts a request
 * for the day's tracks and observes the resulting LiveData, or, when pendingReload is set, redraws
 * the points already held in tracks. drawRoute splits the point list into per-route polylines,
 * markers and TrackSummary rows, and calls computeStatistics to fill the climb and cost texts.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.ActionClickListener;
import app.callbacks.DialogCancelListener;
import app.callbacks.FragmentDataObserver;
import app.callbacks.ItemComparator;
import app.callbacks.StoricoCallback;
import app.callbacks.StoricoClickListener;
import app.callbacks.StoricoDayListener;
import app.callbacks.StoricoViewModel;
import app.callbacks.TypedResponseHandler;
import com.google.android.gms.maps.CameraUpdate;

import androidx.core.content.ContextCompat;


import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import app.views.ViewFinder;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;


import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.dialog.CallbackHandler;

import com.google.android.gms.maps.GoogleMap;
import app.misc.DispatchHelper;
import androidx.lifecycle.ViewModelProvider;
import app.misc.StoricoNewDayBinding;

import app.core.CallbackHub;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.RecordAdapter;

import t1.EmptyStateBinding;

import app.repository.PremiRepository;

import com.google.android.gms.location.LocationServices;

import app.tracking2.AppLog;
import app.tracking2.MealItem;
import app.tracking2.MultiTypeHandler;
import app.tracking2.TrackSummary;

import com.google.android.gms.maps.CameraUpdateFactory;

public class StoricoNewDayFragment extends Fragment implements OnMapReadyCallback, OnCameraIdleListener {
    /**
     * Read from the "token" preference and sent as "iduser" in the day's track request.
     */
    public String token;
    public SharedPreferences preferences;
    public UiSettings mapUiSettings;
    public GoogleMap googleMap;
    /**
     * Moving-average length used by computeStatistics, derived there from the altitude standard
     * deviation and never below 5.
     */
    public int windowSize;
    /**
     * Holds the last windowSize accepted altitudes so their sum can be kept up to date by adding
     * the newest value and removing the oldest.
     */
    public LinkedList<Double> slidingWindow;
    public float textSizeSp = 14.0f;
    public StoricoViewModel viewModel;
    /**
     * Read from "userweight" with a default of 75, and used as a factor in every cost term.
     */
    public int userWeight;
    /**
     * The selected day in "yyyy-MM-dd HH:mm:ss" form, sent as "giorno" in the request.
     */
    public String dayTimestamp = "";

    /**
     * Maps a grade (rise divided by run) to an index from 0 to 12 into the factor tables in
     * computeStatistics, with bucket 6 covering -0.05 to 0.05. For example, 0.2 falls in the 0.15
     * to 0.25 band and gives 8. NaN fails every comparison and reaches the final return, which
     * gives 6.
     */
    public static int slopeBucket(double grade) {
        if (grade <= -0.425) return 0;
        if (-0.425 < grade && grade <= -0.375) return 1;
        if (-0.375 < grade && grade <= -0.325) return 2;
        if (-0.325 < grade && grade <= -0.25) return 3;
        if (-0.25 < grade && grade <= -0.15) return 4;
        if (-0.15 < grade && grade <= -0.05) return 5;
        if (-0.05 < grade && grade <= 0.05) return 6;
        if (0.05 < grade && grade <= 0.15) return 7;
        if (0.15 < grade && grade <= 0.25) return 8;
        if (0.25 < grade && grade <= 0.325) return 9;
        if (0.325 < grade && grade <= 0.375) return 10;
        if (0.375 < grade && grade <= 0.425) return 11;
        if (0.425 < grade) return 12;
        return 6; // default (e.g. NaN)
    }

    /**
     * Neither pattern is given a locale, so both use the device default; dayFormat gives the label
     * shown in dateText, and timestampFormat gives dayTimestamp.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM");
    public final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Epoch milliseconds taken from the "day" argument, or 0 when there are no arguments.
     */
    public long selectedDay;
    /**
     * Point list that onMapReady hands to drawRoute on the pendingReload path. It must be non-null
     * there.
     */
    public List<MealItem> tracks;
    public RecordAdapter trackAdapter;
    public Locale vallocale;
    /**
     * Five Italian-locale formats with exactly 0, 1, 2, 3 and 4 fraction digits. friFormat is the
     * one used for the counts and totals shown here.
     */
    public NumberFormat friFormat;
    public NumberFormat secFormat;
    public NumberFormat thrFormat;
    public NumberFormat fouFormat;
    public NumberFormat fifFormat;
    public StoricoNewDayBinding binding;
    /**
     * During drawRoute, markerCount is the index in pPolyline of the route being built. After the
     * loop, markerCount + 1 is the number of routes.
     */
    public int counter, markerCount;
    public ArrayList polylines;
    public final int[] routeColors = new int[6];
    public PolylineOptions polylineOptions;
    /**
     * Holds one TrackSummary per route. drawRoute clears and rebuilds it on each call, then sorts
     * it and gives this same list object to trackAdapter as its items.
     */
    public final ArrayList<TrackSummary> pPolyline = new ArrayList<>();
    /**
     * When true, the next onMapReady redraws tracks without a network request and sets this back
     * to false.
     */
    public boolean pendingReload = false;
    /**
     * Added to the activity's fragment manager in onViewCreated and removed again in
     * onDestroyView.
     */
    public SupportMapFragment mapFragment;
    public androidx.navigation.NavController locationClient;

    @Override
    public final void onMapReady(GoogleMap map) {
        this.googleMap = map;
        // The map keeps only one listener of each kind, so this camera-idle registration is
        // replaced by the StoricoCallback set below. The empty onCameraIdle of this class is
        // therefore not the one that gets called.
        this.googleMap.setOnCameraIdleListener(this);
        mapUiSettings = this.googleMap.getUiSettings();
        mapUiSettings.setCompassEnabled(true);
        mapUiSettings.setIndoorLevelPickerEnabled(true);
        mapUiSettings.setMapToolbarEnabled(true);
        mapUiSettings.setMyLocationButtonEnabled(true);
        mapUiSettings.setRotateGesturesEnabled(true);
        mapUiSettings.setZoomGesturesEnabled(true);
        mapUiSettings.setTiltGesturesEnabled(true);
        mapUiSettings.setScrollGesturesEnabled(true);


        // Clears every marker and polyline already on the map, so drawRoute always draws onto an
        // empty map.
        googleMap.clear();
        // Applica uno stile

        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style_white);
        this.googleMap.setMapStyle(style);

        // The last saved position is stored as floats and widened to double here. It defaults to
        // 0,0 when the preference is absent.
        double myDoubleLatitude = preferences.getFloat("latitude", (float) 0.0);
        double myDoubleLongitude = preferences.getFloat("longitude", (float) 0.0);
        LatLng center = new LatLng(myDoubleLatitude, myDoubleLongitude);
        // This handler is replaced at once by the StoricoDayListener registered next, because only
        // one move-started listener is kept.
        googleMap.setOnCameraMoveStartedListener(new TypedResponseHandler(this, 6));
        if (this.googleMap != null) {
            this.googleMap.setOnCameraMoveStartedListener(new StoricoDayListener(this));
            // Registra il listener direttamente sul delegate della mappa
            StoricoDayListener dayListener = new StoricoDayListener(this);
            // When the map has loaded, the listener stores the current zoom.
            this.googleMap.setOnMapLoadedCallback(() -> dayListener.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION));
            this.googleMap.setOnCameraIdleListener(new StoricoCallback(this));
            // Marker taps are routed to DispatchHelper with code 8.
            this.googleMap.setOnMarkerClickListener(new DispatchHelper(this, 8));
            // Either location permission is enough for the my-location layer. Without both, only
            // the layer is left off and a toast says why; the day's tracks still load.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {


                // setMyLocationEnabled needs one of the two location permissions to have been
                // granted, which is why the check above comes first.
                this.googleMap.setMyLocationEnabled(true);
            } else
            {
                String error = this.getResources().getString(R.string.errore_permessi);
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        }

        if (!pendingReload) {
            StoricoViewModel model = viewModel;
            String userToken = this.token;
            String day = dayTimestamp;
            // The LiveData is created only once per ViewModel. If the repository already holds
            // tracks, that LiveData is reused and no request is sent.
            if (model.tracks == null) {
                model.tracks = new MutableLiveData();
                PremiRepository repository = model.repository;
                // carica i percorsi del giorno dal server una sola volta
                if (repository.tracks == null) {
                    AppLog.log("storepo", 4, "load from server 45 load");
                    repository.tracks = new MutableLiveData();
                    Application application = repository.application;
                    repository.requestHelper = new CallbackHandler(application);
                    // The request body is a JSON object whose key "rou654" holds an array
                    // containing one object with iduser, giorno and atti set to 0.
                    ArrayList<HashMap<String, Object>> requestList = new ArrayList<>();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("iduser", userToken);
                    params.put("giorno", day);
                    params.put("atti", 0);
                    requestList.add(params);
                    JSONArray array = new JSONArray(requestList);
                    JSONObject request = new JSONObject();
                    try {
                        request.put("rou654", array);
                    } catch (Exception e) {
                        // put non fallisce con una chiave valida
                    }
                    request.toString();
                    // The reply is handed to a CallbackHub built on the repository with code 18.
                    // model.tracks is then pointed at repository.tracks, so the observer below
                    // sees whatever is posted into that same LiveData.
                    repository.requestHelper.post(application, request, "https://api.tracks-service.example/getdailytracks.php", new CallbackHub(repository, 18));
                }
                model.tracks = repository.tracks;
            }
            // The observer is tied to the view's lifecycle, so it stops receiving updates once
            // this fragment's view is destroyed.
            model.tracks.observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 5));
        } else {
            // vecchio percorso: ridisegna i dati già caricati senza toccare la rete
            pendingReload = false;
            // Hides the spinner that onCreateView made visible, because no load is waiting on this
            // path.
            binding.progressBar.setVisibility(View.GONE);
            drawRoute(tracks);
        }
    }
    /**
     * Writes two totals: climb (the sum of upward steps of more than 10 m) into distanceText, and
     * an energy estimate into costText. A routeToFilter above 0 limits the work to the first
     * unbroken run of points with that routeId; 0 means all points. With fewer than 6 points the
     * method returns and leaves both texts unchanged. It also overwrites altitudes in the caller's
     * items.
     */
    public final void computeStatistics(int routeToFilter, List<MealItem> medie) {

        // Gestione variabili
        int start = 0;
        int finish1 = medie.size();
        if ((routeToFilter > 0)) {
            for (start = 0; start < medie.size(); start++) {
                if (medie.get(start).routeId == routeToFilter)
                    break;

            }
            // percorso non trovato: si parte dall'inizio
            if (start == medie.size()) start = 0;
        }
        if (finish1 < 6) return;

        slidingWindow = new LinkedList<>();
        int firstaltitude = 0;
        double avg = 0;
        firstaltitude = medie.get(start).altitude;
        // An altitude of zero on the first point is replaced by the next point's altitude. This
        // reads index start + 1.
        if (firstaltitude == 0) firstaltitude = medie.get(start + 1).altitude;

        // The mean and the variance both sum over the points from start to the end of the run, but
        // they divide by medie.size(). With routeToFilter set to 0, this is the plain population
        // mean and variance.
        for (int i = start; i < medie.size(); i++) {
            if ((routeToFilter > 0) && (medie.get(i).routeId != routeToFilter)) break;
            avg += medie.get(i).altitude;
        }
        avg = avg / medie.size();
        double variance = 0;
        for (int i = start; i < medie.size(); i++) {
            if ((routeToFilter > 0) && (medie.get(i).routeId != routeToFilter)) break;
            variance += (medie.get(i).altitude - avg) * (medie.get(i).altitude - avg);
        }

        double stdDeviation = Math.sqrt(variance / medie.size());
        // The cast applies before the division, so this is integer division. For example, a
        // standard deviation of 73.4 gives 73 / 10 = 7, and 42.0 gives 4, which is then raised to
        // 5.
        windowSize = (int) stdDeviation / 10;
        if (windowSize < 5) windowSize = 5;

        double gainReference = firstaltitude;

        // Elimina i salti di altitudine più ampi della deviazione standard
        for (int i = start + 1; i < finish1; i++) {
            if ((routeToFilter > 0) && (medie.get(i).routeId != routeToFilter)) break;
            int altitude = medie.get(i).altitude;
            int penultimatealtitude = medie.get(i - 1).altitude;
            if (Math.abs(altitude - penultimatealtitude) > stdDeviation) {
                medie.get(i).altitude = penultimatealtitude;
            }
        }
        slidingWindow.clear();

        // The slope reference starts from the list's first point. It is moved forward each time a
        // segment closes.
        double refferal_altitude = medie.get(0).altitude;
        // fattori per fascia di pendenza (vedi slopeBucket)
        double[] INDOOR_WALK_DEGREE = {0.83, 0.77, 0.63, 0.52, 0.31, 0.19, 0.39, 1.12, 1.93, 2.7, 3.04, 3.53, 4.15};
        double[] RUNNING_DEGREE = {0.94, 0.83, 0.67, 0.58, 0.41, 0.46, 0.91, 1.38, 2.13, 3.0, 3.45, 4.03, 4.53};
        // These accumulators are reset at each route change. delteAlt0 counts points since the
        // route began, Init_distance and Init_steps add up steps and timeSeconds until a segment
        // closes, and the three counters track how many att 2, 4 and 5 points the segment holds.
        int delteAlt0 = 0;
        int Init_steps = 0;
        int minimoprec = 0;
        int minimoprec2 = 0;
        int stepVal = 0;
        double toticocalorie = 0;
        double Init_distance = 0;
        double approxEnergyToClimb = 0.0;
        double windowSum = 0;

        for (int i = start + 1; i < finish1; i++) {
            if ((routeToFilter > 0) && (medie.get(i).routeId != routeToFilter)) break;

            // The steps field is used as distance and is later multiplied by 1000 to give metres,
            // so it is treated as kilometres.
            double distance = medie.get(i).steps;
            int altitude = medie.get(i).altitude;
            int penultimatealtitude = medie.get(i - 1).altitude;
            // At a route change, distance is set to 0 so the gap between the two routes adds
            // nothing.
            if (medie.get(i).routeId != medie.get(i - 1).routeId) {
                // nuovo percorso: riparte dai valori del primo punto
                firstaltitude = medie.get(i).altitude;
                slidingWindow.clear();
                refferal_altitude = medie.get(i).altitude;
                gainReference = firstaltitude;
                delteAlt0 = 0;
                Init_distance = 0;
                Init_steps = 0;
                minimoprec = 0;
                minimoprec2 = 0;
                stepVal = 0;
                windowSum = 0;
                distance = 0;
            } else {
                delteAlt0++;
                // i salti oltre 3 m mantengono l'ultima altitudine accettata
                if (Math.abs(altitude - penultimatealtitude) <= 3) {
                    firstaltitude = medie.get(i).altitude;
                }
            }

            // Until delteAlt0 reaches windowSize, the accepted altitude is used as it is; after
            // that, the window average is used. For example, with windowSize 5 and a window of
            // 100, 102, 104, 106, 108, the smoothed value is 104.
            double smoothedAltitude = firstaltitude;
            windowSum += smoothedAltitude;
            slidingWindow.add(smoothedAltitude);
            if (slidingWindow.size() > windowSize) {
                windowSum -= slidingWindow.remove(); // Mantiene la finestra mobile
            }

            if (delteAlt0 >= windowSize) smoothedAltitude = windowSum / windowSize;

            Init_distance += distance;
            Init_steps += medie.get(i).timeSeconds;
            int activity = medie.get(i).att;
            switch (activity) {
                case 1:
                    break;
                case 2:
                    minimoprec++;
                    break;
                case 3:
                    break;
                case 4:
                    minimoprec2++;
                    break;
                case 5:
                    stepVal++;
                    break;
                default:
                    break;
            }
            // Picks the segment's dominant activity: 2 or 5 when that count is strictly the
            // largest, otherwise 4 if any att 4 point was seen, otherwise -1, which adds no cost.
            // For example, counts of three for 2, three for 5 and zero for 4 give -1.
            int attivita = -1;
            if ((minimoprec > stepVal) && (minimoprec > minimoprec2))
                attivita = 2;
            else if ((stepVal > minimoprec) && (stepVal > minimoprec2))
                attivita = 5;
            else if (minimoprec2 > 0) attivita = 4;
            // A segment closes once its distance passes 0.1 (100 m). For example, a 5 m rise over
            // 0.12 km gives 5 / 120 = 0.042, which falls in bucket 6.
            if (Init_distance > 0.1) {
                double deltaAltitude = smoothedAltitude - refferal_altitude;
                double distanceMeters = Init_distance * 1000;
                double vertical_slope = deltaAltitude / distanceMeters;

                switch (attivita) {
                    // CORSA
                    case 5:
                        // Running cost is weight × km × factor × 1.35. For example, 75 kg over
                        // 0.12 km in bucket 6 gives 75 × 0.12 × 0.91 × 1.35 = 11.06.
                        toticocalorie += userWeight * Init_distance * RUNNING_DEGREE[slopeBucket(vertical_slope)] * 1.35;
                        break;

                    case 4:
                        toticocalorie += userWeight * Init_distance * INDOOR_WALK_DEGREE[slopeBucket(vertical_slope)] * 1.35;
                        break;

                    case 2:
                        // walking
 {
                            // A downhill grade counts as zero here, so slopeCost is never less
                            // than 0.01 × weight.
                            if (deltaAltitude < 0) vertical_slope = 0;

                            double stepsCount = Init_steps;
                            Math.pow(distanceMeters / (stepsCount / 1000.0) + 0.0, 2.0);
                            double slopeCost = (vertical_slope + 0.01) * userWeight;
                            // Init_steps here holds the summed timeSeconds. Because speedMs equals
                            // speed / 3.6, the added term works out to 9.81 × 0.021 × speedMs⁴ ×
                            // Init_steps × 86.4 / 1.11631, plus slopeCost.
                            double speed = Init_distance / stepsCount / 24.0;
                            double speedMs = speed / 3.6;
                            toticocalorie = speedMs * 9.81 * (0.021 * speed / 3.6 * speed / 3.6 * speedMs) * (Init_steps * 86400) / 1000.0 / 1.11631 + slopeCost + toticocalorie;

                        }

                        break;
                    default:
                        break;
                }

                // After a segment closes, the slope reference moves to the current smoothed
                // altitude and every segment accumulator starts again from zero.
                refferal_altitude = smoothedAltitude;
                Init_steps = 0;
                Init_distance = 0;
                minimoprec = 0;
                minimoprec2 = 0;
                stepVal = 0;
            }
            // dislivello positivo con soglia di 10 m
            double lowerLimit = gainReference - 10;
            if (smoothedAltitude > gainReference + 10) {
                approxEnergyToClimb = smoothedAltitude - gainReference + approxEnergyToClimb;
                String timestamp = medie.get(i).date;
                gainReference = smoothedAltitude;
            }
            if (smoothedAltitude < lowerLimit) {
                gainReference = smoothedAltitude;
            }
        }


        // friFormat rounds to whole numbers and uses Italian grouping, so 1234.6 is shown as
        // "1.235".
        binding.distanceText.setText(friFormat.format(approxEnergyToClimb));
        binding.costText.setText(friFormat.format(toticocalorie));

        return;
    }

    /**
     * Does nothing for an empty list. Otherwise it first runs computeStatistics over all routes,
     * then walks the points. Every point is added to the camera bounds. At each routeId change it
     * draws the finished route's line, places a stop marker at that route's last point and a go
     * marker at the new route's first point, and closes one TrackSummary before opening the next.
     */
    public final void drawRoute(List<MealItem> medie)
    {
        if (medie.size() > 0)
        {
            int limitsize = medie.size();
            computeStatistics(0, medie);
            // The first route is drawn in routeColors[2]. After the first route change, lineColor
            // becomes routeColors[0], so every later route uses that colour.
            int lineColor = routeColors[2];

            LatLngBounds.Builder builder;
            List<LatLng> polylinePoints = new ArrayList<>();
            if (polylines == null) polylines = new ArrayList<>();
                LatLng myLatLng = new LatLng(medie.get(0).latitude,medie.get(0).longitude);
                ColorDrawable cd = new ColorDrawable(0x000000);
            MarkerOptions markerOptionsFocus;


                // This writes into the caller's list after computeStatistics has already run,
                // marking the first point's timeSeconds as -1.
                medie.get(0).timeSeconds = -1;

                builder = new LatLngBounds.Builder();
                markerCount = 0;
                if (pPolyline != null) pPolyline.clear();
                double totalDistance = 0;
                for (int i = 0; i < medie.size(); i++) {

                    LatLng LatLng1 = new LatLng(medie.get(i).latitude, medie.get(i).longitude);
                    builder.include(LatLng1);
                    int newPolyColor = routeColors[0];
                    if (i > 0) {

                        if (medie.get(i - 1).routeId != medie.get(i).routeId) {


                            // Closing a route stores its duration in startTime and its summed
                            // steps in speed. endTime was set to the route's first timestamp when
                            // the route opened, so a first timestamp of 1000 and a last of 4600
                            // give a startTime of 3600.
                            long delta = (medie.get(i - 1).timestamp - pPolyline.get(markerCount).endTime);
                            pPolyline.get(markerCount).startTime = delta;
                            pPolyline.get(markerCount).speed = totalDistance;
                            pPolyline.get(markerCount).attStatus = (int) 0;
                            pPolyline.get(markerCount).upload = medie.get(i - 1).routeId;
                            TrackSummary daupl = new TrackSummary();
                            // The uid is read before markerCount is incremented, so uids run 1, 2,
                            // 3, and so on, in the order the routes appear.
                            daupl.uid = markerCount + 2;
                            markerCount++;
                            daupl.upload = (int) medie.get(i).routeId;
                            daupl.attStatus = 0;
                            daupl.timezone = medie.get(i).date;
                            daupl.endTime = medie.get(i).timestamp;
                            pPolyline.add(daupl);
                            PolylineOptions routeLine = new PolylineOptions();
                            routeLine.addAll(polylinePoints);
                            routeLine.color(lineColor);
                            routeLine.width(12f);
                            // The finished line uses only the points collected so far. The current
                            // point is added right after the clear, so it becomes the first point
                            // of the next route.
                            googleMap.addPolyline(routeLine);
                            polylinePoints.clear();
                            markerOptionsFocus = new MarkerOptions();
                            markerOptionsFocus.position(LatLng1);
                            markerOptionsFocus.icon(BitmapDescriptorFactory.fromResource(R.drawable.go));
                            googleMap.addMarker(markerOptionsFocus);
                            MarkerOptions markerOptionsFocus2 = new MarkerOptions();
                            markerOptionsFocus2.position(new LatLng(medie.get(i - 1).latitude, medie.get(i - 1).longitude));
                            markerOptionsFocus2.icon(BitmapDescriptorFactory.fromResource(R.drawable.stop));
                            googleMap.addMarker(markerOptionsFocus2);
                            lineColor = newPolyColor;
                            totalDistance = 0;

                        }
                    }
                    polylinePoints.add(LatLng1);


                    if (i > 0) {


                        // Steps are summed from the second point onward. Because totalDistance is
                        // reset at a change, the new route's first point is included in its total.
                        totalDistance += medie.get(i).steps;
                        int tornillo = (int) medie.get(i).timeSeconds;
                    } else {

                        if (pPolyline.size() > 0) {
                            ((TrackSummary) pPolyline.get(pPolyline.size() - 1)).attStatus = (int) 0;
                        }
                        // The first point opens summary uid 1 and gets a go marker.
                        TrackSummary daupl = new TrackSummary();
                        daupl.uid = markerCount + 1;
                        daupl.attStatus = 0;

                        daupl.upload = medie.get(i).routeId;
                        daupl.timezone = medie.get(i).date;
                        daupl.endTime = medie.get(i).timestamp;
                        pPolyline.add(daupl);
                        polylinePoints = new ArrayList<>();
                        markerOptionsFocus = new MarkerOptions();
                        markerOptionsFocus.position(LatLng1);
                        markerOptionsFocus.icon(BitmapDescriptorFactory.fromResource(R.drawable.go));
                        googleMap.addMarker(markerOptionsFocus);
                        totalDistance = 0;
                    }
                    // The last point closes the route still open at index markerCount. When the
                    // list has only one point, that route opens and closes on the same point,
                    // giving a startTime of 0.
                    if (i==medie.size()-1) {
                        long delta = (medie.get(i).timestamp - pPolyline.get(markerCount).endTime);
                        pPolyline.get(markerCount).startTime = delta;
                        pPolyline.get(markerCount).speed = totalDistance;
                        pPolyline.get(markerCount).attStatus = (int) 0;
                        markerOptionsFocus = new MarkerOptions();
                        markerOptionsFocus.position(LatLng1);
                        markerOptionsFocus.icon(BitmapDescriptorFactory.fromResource(R.drawable.stop));
                        googleMap.addMarker(markerOptionsFocus);
                    }
                }

            binding.markerCountText.setText(friFormat.format(markerCount + 1));
                int size = polylinePoints.size();
                PolylineOptions lastLine = new PolylineOptions();
                lastLine.addAll(polylinePoints);
                lastLine.color(lineColor);
                lastLine.width(12f);
                googleMap.addPolyline(lastLine);
        // Fits the camera to all points with a padding of 40 px. newLatLngBounds with padding
        // needs the map view to have been laid out already.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 40); // 40 = padding ai bordi del bounds (in px)
        googleMap.moveCamera(cu);
                if ((googleMap != null))
                    medie.size();
                int pP_polyline = pPolyline.size();

                if (pP_polyline == 0) binding.routeList.setAdapter(null);
                else {
                    if (binding.routeList.getAdapter() == null)
                        binding.routeList.setAdapter(trackAdapter);
                    // The list is sorted before it becomes the adapter's items. Because the
                    // adapter holds this same list object, the next drawRoute's clear() also
                    // empties the adapter's data.
                    Collections.sort(pPolyline, new ItemComparator(1));

                                pP_polyline = pPolyline.size();
                                trackAdapter.items = pPolyline;
                                int[] carrayr = new int[pPolyline.size()];
                                trackAdapter.notifyDataSetChanged();

                }


            }

    }

    @Override
    public final void onCameraIdle() {
    }

    /**
     * Inflates the layout and checks that every listed view ID exists, throwing a
     * NullPointerException that names the missing resource if one does not. It then builds the
     * binding, reads the preferences, and sets up the formats, colours, the day label and the
     * click handlers.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
		// Inflate the layout
        View root = inflater.inflate(R.layout.storico_new_day, container, false);

        // Verifica che tutte le viste del layout siano presenti prima del binding
        int[] requiredViewIds = {
                2131362042, 2131362164, 2131362165, 2131362166, 2131362167, 2131362168, 2131362169,
                2131362170, 2131362171, 2131362212, 2131362219, 2131362220, 2131362233, 2131362477,
                2131362478, 2131362479, 2131362480, 2131362481, 2131362482, 2131362483, 2131362484,
                2131362485, 2131362486, 2131362487, 2131362488, 2131362489, 2131362490, 2131362491,
                2131362492, 2131362493, 2131362494, 2131362498, 2131362598, 2131362619, 2131362620,
                2131362637, 2131362756, 2131362761, 2131362762, 2131362828, 2131362829, 2131362831,
                2131362844, 2131362856, 2131362865, 2131362867, 2131362935, 2131362936, 2131362937,
                2131362947, 2131362977, 2131362979, 2131362981, 2131362982, 2131362983, 2131362984,
                2131362985, 2131363046, 2131363047, 2131363048, 2131363049, 2131363054, 2131363055,
                2131363336, 2131363379, 2131363381, 2131363385, 2131363387, 2131363389, 2131363413,
                2131363420, 2131363421, 2131363422, 2131363431, 2131363433, 2131363441, 2131363442,
                2131363449, 2131363488, 2131363492, 2131363501, 2131363502, 2131363549, 2131363603,
                2131363625, 2131363726, 2131363759, 2131363760, 2131363762, 2131363811
        };
        for (int requiredId : requiredViewIds) {
            if (ViewFinder.findChildViewById(root, requiredId) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(requiredId)));
            }
        }
        // The view carrying the last ID of the first list is bound as the empty-state block before
        // the remaining IDs are checked.
        EmptyStateBinding emptyState = EmptyStateBinding.bind(ViewFinder.findChildViewById(root, 2131363811));
        int[] remainingViewIds = {
                2131363832, 2131363833, 2131363835, 2131363836, 2131363837, 2131363838, 2131363839,
                2131363840, 2131363876, 2131363877, 2131363885, 2131363894
        };
        for (int requiredId : remainingViewIds) {
            if (ViewFinder.findChildViewById(root, requiredId) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(requiredId)));
            }
        }
        binding = new StoricoNewDayBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.findChildViewById(root, 2131362166),
                (TextView) ViewFinder.findChildViewById(root, 2131362233),
                (TextView) ViewFinder.findChildViewById(root, 2131362480),
                (ImageView) ViewFinder.findChildViewById(root, 2131362498),
                (TextView) ViewFinder.findChildViewById(root, 2131362619),
                (TextView) ViewFinder.findChildViewById(root, 2131362828),
                (ConstraintLayout) ViewFinder.findChildViewById(root, 2131362867),
                (RecyclerView) ViewFinder.findChildViewById(root, 2131362947),
                (FrameLayout) ViewFinder.findChildViewById(root, 2131362977),
                (ProgressBar) ViewFinder.findChildViewById(root, 2131363336),
                (TextView) ViewFinder.findChildViewById(root, 2131363488),
                (ConstraintLayout) ViewFinder.findChildViewById(root, 2131363625),
                emptyState,
                (TextView) ViewFinder.findChildViewById(root, 2131363837));
		
		// Initialize SharedPreferences
		this.preferences = app.prefs.PreferencesHelper.getPreferences(getActivity());
		
		// Get ViewModel using ViewModelProvider
		viewModel = new ViewModelProvider(this).get(StoricoViewModel.class);
        // For the same owner and class, ViewModelProvider returns the same instance, so this
        // repeated lookup yields the ViewModel already stored.
        app.prefs.PreferencesHelper.getPreferences(getActivity());
        viewModel = new ViewModelProvider(this).get(StoricoViewModel.class);

        int pColor = ContextCompat.getColor(getContext(), R.color.green);
        routeColors[0] = pColor;
        routeColors[1] = ContextCompat.getColor(getContext(), R.color.grey_500);
        routeColors[2] = ContextCompat.getColor(getContext(), R.color.orange);
        routeColors[3] = ContextCompat.getColor(getContext(), R.color.amber);
        routeColors[4] = ContextCompat.getColor(getContext(), R.color.brown);
        // Instance polyline options
        PolylineOptions options = new PolylineOptions();
        options.geodesic(true);
        options.width(12.0f);
        options.color(routeColors[0]);
        polylineOptions = options;

        token = preferences.getString("token", "");
        String username = preferences.getString("username", "");
        vallocale = Locale.ITALY;
        friFormat = NumberFormat.getInstance(vallocale);
        friFormat.setMaximumFractionDigits(0);
        friFormat.setMinimumFractionDigits(0);

        secFormat = NumberFormat.getInstance(vallocale);
        secFormat.setMaximumFractionDigits(1);
        secFormat.setMinimumFractionDigits(1);


        thrFormat = NumberFormat.getInstance(vallocale);
        thrFormat.setMaximumFractionDigits(2);
        thrFormat.setMinimumFractionDigits(2);

        fouFormat = NumberFormat.getInstance(vallocale);
        fouFormat.setMaximumFractionDigits(3);
        fouFormat.setMinimumFractionDigits(3);

        fifFormat = NumberFormat.getInstance(vallocale);
        fifFormat.setMaximumFractionDigits(4);
        fifFormat.setMinimumFractionDigits(4);

        Bundle bundle = getArguments();
        selectedDay = 0;
        if (bundle != null) {
            selectedDay = bundle.getLong("day");
        }
        Date d = new Date(selectedDay);
        String dayLabel = dayFormat.format(d);
        dayTimestamp = timestampFormat.format(d);
        binding.dateText.setText(dayLabel);
        // The spinner stays visible until a load completes. On the pendingReload path, onMapReady
        // hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyState.emptyImage.setImageResource(R.drawable.no_money);

        binding.emptyState.emptyHint.setVisibility(View.GONE);
        binding.emptyState.emptyBadge.setVisibility(View.GONE);
        binding.emptyState.emptyContainer.setVisibility(View.GONE);
        binding.emptyState.emptyLogo.setVisibility(View.GONE);
        binding.emptyState.emptyTitle.setVisibility(View.GONE);
        binding.emptyState.emptySubtitle.setVisibility(View.GONE);
        // Each empty-state button and the image report to StoricoClickListener with their own code
        // (0, 1 or 2).
        binding.emptyState.emptyPrimaryButton.setOnClickListener(new StoricoClickListener(this, 0));
        binding.emptyState.emptySecondaryButton.setOnClickListener(new StoricoClickListener(this, 1));
        binding.emptyState.emptyImage.setOnClickListener(new StoricoClickListener(this, 2));


        int newdbyear = preferences.getInt("birthyear", 1900);
        // A birth year of 1900, which is the default when the preference is absent, opens a dialog
        // asking for that data.
        if (newdbyear == 1900) {

            Dialog netdialog = new Dialog(getActivity());
            netdialog.setContentView(R.layout.upgrade_dialog);
            Window win = netdialog.getWindow();

            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            else {
                // In landscape the dialog takes half the width and 80% of the height. For example,
                // a 2400 × 1080 screen gives 1200 × 864.
                int x = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.5);
                int y = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.8);
                netdialog.getWindow().setLayout(x, y);
            }
            win.setGravity(Gravity.CENTER);

            netdialog.show();
            Button updateButtonNetwork = (Button) netdialog.findViewById(R.id.update_button);
            TextView logOutButtonNetwork = (TextView) netdialog.findViewById(R.id.logout_dialog);
            TextView dialogTitle = (TextView) netdialog.findViewById(R.id.my_dialog_title);
            CheckBox promotions = (CheckBox) netdialog.findViewById(R.id.promotions);
            TextView dialogMessage = (TextView) netdialog.findViewById(R.id.dialog_message);
            promotions.setVisibility(View.GONE);
            String myTitle = (String) getActivity().getString(R.string.questodato);
            dialogTitle.setText(myTitle);
            String myMessage = (String) getActivity().getString(R.string.questodato_msg);
            dialogMessage.setText(myMessage);
            String cancel = (String) getActivity().getString(R.string.cancel);
            logOutButtonNetwork.setText(cancel);
            String update = (String) getActivity().getString(R.string.update);
            updateButtonNetwork.setText(update);

            logOutButtonNetwork.setOnClickListener(new DialogCancelListener(netdialog,8));

            // Cancel uses DialogCancelListener with code 8, and update uses ActionClickListener
            // with code 4. Both are given the dialog.
            updateButtonNetwork.setOnClickListener(new ActionClickListener(4, this, netdialog));

        }
        userWeight = preferences.getInt("userweight", 75);
        binding.infoLayout.setVisibility(View.GONE);

        binding.menuButton.setOnClickListener(new StoricoClickListener(this, 3));
        binding.routeList.setAdapter(trackAdapter);
        binding.routeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.markerCountText.setOnClickListener(new StoricoClickListener(this, 4));

        binding.backButton.setOnClickListener(new StoricoClickListener(this, 5));
        // drawRoute attaches this adapter whenever routeList has none, and gives it the sorted
        // summaries as its items.
        trackAdapter = new RecordAdapter(getActivity(), new MultiTypeHandler(this, 10));
        return root;
    }

    @Override
    public final void onDestroyView() {

        // The map fragment was added to the activity's fragment manager, so it is removed from
        // that same manager here. commitAllowingStateLoss lets the removal go ahead even after
        // state has been saved, and setting the field to null makes onViewCreated create a fresh
        // fragment next time.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.remove(mapFragment);
        ft.commitAllowingStateLoss();
        mapFragment = null;

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        GoogleMapOptions myOptions = new GoogleMapOptions();
        // Ties the map's lifecycle to the fragment's view lifecycle.
        myOptions.useViewLifecycleInFragment(true);

        // crea solo se non esiste già
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance(myOptions);
            ft.add(binding.mapContainer.getId(), mapFragment, null);
            ft.commit();
            // commit() runs asynchronously, and getMapAsync calls onMapReady on this fragment once
            // the map is available.
            mapFragment.getMapAsync(this);

        }

        // Looks up the NavController of the activity's nav_host_fragment.
        locationClient = androidx.navigation.Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

}
