/*
 * Shows entries on a Google map with clustered markers, a group count, a total and a top scorer,
 * plus a detail dialog for a single station. The lifecycle drives setup in order. onCreateView
 * checks the inflated layout and builds the binding and number formats; onViewCreated gets the
 * view model and adds a SupportMapFragment whose getMapAsync leads to onMapReady; onResume
 * attaches LiveData observers and asks the repository to load. onMapReady plots dataPoints,
 * creates two ClusterManagers on one shared MarkerManager and wires click listeners. The static
 * helpers updateStats and handleSelection read the shared stations list to rebuild marker lists,
 * counts, polylines and the camera, so they need googleMap and the cluster managers from
 * onMapReady.
 */
package com.branotec.movecoin2.ui;

import com.google.android.gms.maps.CameraUpdate;
import app.callbacks.CheckChangeListener;
import app.callbacks.ChatClickListener2;
import app.callbacks.DialogCancelListener;
import app.callbacks.StatisticsClickListener;
import app.callbacks.StatisticsObserver;
import app.callbacks.StatisticsViewModel;
import app.callbacks.TextChangeWatcher;
import app.callbacks.UserSelectionListener;

import app.prefs.PreferencesHelper;

import app.ui.AudioPlayer;
import app.ui.ChatBubbleHolder;

import androidx.core.content.res.ResourcesCompat;

import bindings.StatisticsBinding;

import app.views.ViewFinder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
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

import app.misc.DispatchHelper;
import com.google.android.gms.maps.GoogleMap;
import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.google.maps.android.collections.MarkerManager;

import com.google.maps.android.clustering.ClusterManager;

import app.adapters.PhotoListAdapter;

import app.followers.ChatUser;
import app.followers.MarkerItem;

import androidx.navigation.NavController;



import layouts.EmptyStateBinding;

import app.crash.CrashFileUtils;

import app.dispatch.ActionHandler;

import app.tracking2.AppLog;
import app.tracking2.ParametriRepository;
import app.tracking2.StationData;


import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import androidx.navigation.Navigation;

/**
 * Implements OnMapReadyCallback so the getMapAsync call in onViewCreated delivers the map to
 * onMapReady. It implements OnCameraIdleListener because onMapReady registers this fragment as the
 * map's camera idle listener.
 */
public class Statistics_community extends Fragment implements OnMapReadyCallback, OnCameraIdleListener {
    /**
     * Checked one by one in onMapReady before the last known location is requested. Neither string
     * contains "RECOGNITION", and that substring decides how the loop there treats each entry per
     * API level.
     */
    public final String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    public final float defaultZoom = 15f;
    /**
     * Group items for the primary ClusterManager. updateStats clears and refills this list,
     * keeping an entry only when its groupId differs from that of the last kept station.
     */
    public final ArrayList<MarkerItem> markers = new ArrayList<>();
    /**
     * Stations whose markers were kept in markers, in the same order. updateStats compares each
     * new entry's groupId with the last element here, so this list must stay aligned with markers.
     */
    public final ArrayList<ChatUser> visibleStations = new ArrayList<>();
    /**
     * Raw list of Polyline handles. handleSelection appends one for each line it draws from the
     * selected point to a group member.
     */
    public final ArrayList polylines = new ArrayList<>();
    /**
     * One MarkerItem for every station entry that updateStats visits, group duplicates included.
     * It is rebuilt from empty on each call but is not handed to a cluster manager there.
     */
    public final ArrayList<MarkerItem> allMarkers = new ArrayList<>();
    public PhotoListAdapter stationClusterData;
    /**
     * A third collection taken from the MarkerManager that both ClusterManagers share; it is
     * created in onMapReady.
     */
    public MarkerManager.Collection clusterRenderer;

    /**
     * Scoped to this fragment through ViewModelProvider in onViewCreated. onResume dereferences it
     * without a null check, so onViewCreated must have run first.
     */
    public StatisticsViewModel mapViewModel;

    /**
     * Holds the NavController looked up in onViewCreated from the activity's nav host.
     */
    public NavController fusedLocationClient;
    /**
     * Created in onCreateView. onMapReady asks it for the last location only when its permission
     * loop leaves granted true.
     */
    public FusedLocationProviderClient locationClient;
    public LatLng defaultLatLng;
    /**
     * Entries read by updateStats and handleSelection. Consecutive entries with the same groupId
     * are treated as one group, and updateStats may move an entry's groupPosition in place.
     */
    public List<ChatUser> stations;
    public SharedPreferences preferences;
    /**
     * Untyped list whose elements onMapReady casts to StationData. When it is null, onMapReady
     * skips plotting points and writing the count, top value and top name texts.
     */
    public List dataPoints;
    /**
     * Drives the group markers. onMapReady creates it on the shared MarkerManager, and updateStats
     * creates a standalone one only if it is still null.
     */
    public ClusterManager primaryClusterManager;
    /**
     * Holds the member markers that handleSelection adds. It is created in onMapReady, and
     * handleSelection calls it without a null check.
     */
    public ClusterManager secondaryClusterManager;
    /**
     * Null until onMapReady assigns it. updateStats and handleSelection both use it without a null
     * check.
     */
    public GoogleMap googleMap;
    // The view lifecycle the observers below were last attached to.
    private LifecycleOwner observedOwner;
    /**
     * Built by hand in onCreateView. Several of its fields refer to the same view objects.
     */
    public StatisticsBinding binding;
    /**
     * Added through the activity's fragment manager rather than the child one. onDestroyView
     * therefore removes it explicitly and clears this field, so the next view gets a fresh
     * instance.
     */
    public SupportMapFragment mapFragment;
    /**
     * Set to Locale.ITALY in onCreateView and shared by all three number formats below.
     */
    public Locale locale;
    /**
     * integerFormat prints no fraction digits; oneDecimalFormat and twoDecimalFormat always print
     * exactly one and two digits.
     */
    public NumberFormat integerFormat;
    public NumberFormat oneDecimalFormat;
    public NumberFormat twoDecimalFormat;
    public Location lastLocation;
    public UiSettings uiSettings;

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat fromDeviceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat fromServerFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat reportFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Shared watcher, attached to the search EditText in onCreateView.
     */
    public final TextChangeWatcher searchWatcher = new TextChangeWatcher(this, 4);

    /**
     * Handles a selected marker. With mode 0 it opens the dialog of the station whose name equals
     * the marker's title. With any other mode it treats str as a groupId: each matching station
     * gets a MarkerItem carrying str2 and str in the secondary cluster, plus a line from latLng to
     * its position, and the camera is fitted to all of them.
     */
    public static void handleSelection(Statistics_community statistics_community, MarkerItem activity, int mode, String str, String str2, LatLng latLng) {
        String selectedName = activity.title;
        // Mode 0 returns in every case, so the code below runs only for other modes. It returns
        // without a dialog when stations is null or when no name matches.
        if (mode == 0) {
            if (statistics_community.stations != null) {
                // Stops at the first name match, so when names repeat, the earliest entry's dialog
                // opens.
                for (int i = 0; i <= statistics_community.stations.size() - 1; i++) {
                    if (((ChatUser) statistics_community.stations.get(i)).name.equals(selectedName)) {
                        ChatUser selected = (ChatUser) statistics_community.stations.get(i);
                        String cvv = ((ChatUser) statistics_community.stations.get(i)).name;
                        statistics_community.showStationDialog(selected);
                        return;
                    }
                }
            }
            return;
        }

        // Collects this call's member markers, while the bounds builder grows with each matching
        // position.
        ArrayList<MarkerItem> markers = new ArrayList<>();
        LatLngBounds.Builder latLongs = new LatLngBounds.Builder();

        // On this path stations is dereferenced directly, so it must be non-null here.
        for (int i = 0; i < statistics_community.stations.size() - 1; i++) {
            if (((ChatUser) statistics_community.stations.get(i)).groupId.equals(str)) {
                LatLng poly2p = ((ChatUser) statistics_community.stations.get(i)).position;
                String poly2 = ((ChatUser) statistics_community.stations.get(i)).name;
                String poly2b = ((ChatUser) statistics_community.stations.get(i)).city;
                LatLng pos = ((ChatUser) statistics_community.stations.get(i)).position;
                latLongs.include(pos);

                // The MarkerItem gets the name, position, city, str2 and the group id str, in that
                // order.
                markers.add(new MarkerItem(poly2, poly2p, poly2b, str2, str));
                ArrayList polylineList = statistics_community.polylines;
                GoogleMap map = statistics_community.googleMap;
                // The colour string is in #AARRGGBB form, so alpha 0x80 makes the line about half
                // transparent. It is drawn 2 px wide as a straight, non-geodesic segment from
                // latLng to the member.
                String str3 = "#801B60FE";
                float f = 2F;
                PolylineOptions opts = new PolylineOptions();
                opts.add(latLng, pos);
                opts.width(f);
                opts.color(Color.parseColor(str3));
                opts.geodesic(false);

                // map.addPolyline has already drawn the line; the returned Polyline handle is kept
                // in the shared list.
                polylineList.add(map.addPolyline(opts));
            }
        }

        // The renderer is replaced on each call before the items are added, with ChatBubbleHolder
        // mode 0 here and mode 2 in updateStats. clearItems is not called, so items added by
        // earlier selections stay in this manager.
        statistics_community.secondaryClusterManager.setRenderer(new ChatBubbleHolder(statistics_community.getActivity(), statistics_community.googleMap, statistics_community.secondaryClusterManager, 0));
        statistics_community.secondaryClusterManager.addItems(markers);
        statistics_community.secondaryClusterManager.cluster();

        // Fits the camera to the members with 80 px padding. LatLngBounds.Builder.build throws
        // IllegalStateException when no position was included, so at least one station must match
        // str.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLongs.build(), 80);
        statistics_community.googleMap.animateCamera(cameraUpdate);
    }

    /**
     * Refreshes the summary texts from stations. When showMarkers is true it also rebuilds the
     * group markers and recentres the map. stations must be non-empty, because the total reads the
     * last entry with get(size - 1).
     */
    public static void updateStats(Statistics_community statistics_community, boolean showMarkers) {

        int poly1 = statistics_community.stations.size();
        // The total is the last entry's walkKm cast to int, which drops the fraction before
        // formatting. For example, 1234.9 becomes 1234 and is shown as "1.234" by the Italian
        // format.
        double poly1p = ((ChatUser) statistics_community.stations.get(poly1 - 1)).walkKm;
        TextView finalPoly1p = (TextView) statistics_community.binding.totalText;
        String poly2p = statistics_community.integerFormat.format((int) poly1p);
        finalPoly1p.setText(poly2p);
        // Without markers, only the group count is recomputed. It uses the same rule as the branch
        // below but touches no list and not the map.
        if (!showMarkers) {
            int poly2;
            poly2 = 0;
            // i runs from 0 to size - 2. Example: groupIds A, A, B, C with non-zero positions give
            // i = 0 (counted), i = 1 (same group as A, skipped) and i = 2 (B, counted), so the
            // count is 2.
            for (int i = 0; i < statistics_community.stations.size() - 1; i++) {
                // Index 0 always counts. Later entries count only when their group differs from
                // the previous entry's group and their group position has non-zero latitude
                // and longitude.
                if (i == 0 || (!statistics_community.stations.get(i - 1).groupId.equals(statistics_community.stations.get(i).groupId) && statistics_community.stations.get(i).groupPosition.latitude != 0.0 && statistics_community.stations.get(i).groupPosition.longitude != 0.0)) {
                    poly2++;
                }
            }
            TextView finalPoly2 = (TextView) statistics_community.binding.countText;
            String poly2p1 = statistics_community.integerFormat.format(poly2);
            finalPoly2.setText(poly2p1);
            return;
        }

        // poly2 counts the groups whose position went into the bounds. It becomes the count text
        // and decides whether the camera moves.
        int poly2 = 0;
        statistics_community.allMarkers.clear();
        statistics_community.markers.clear();
        statistics_community.visibleStations.clear();
        LatLngBounds.Builder latLongs = new LatLngBounds.Builder();
        for (int i = 0; i < statistics_community.stations.size() - 1; i++) {
            // allMarkers, markers and visibleStations are cleared before this loop, so each call
            // starts from empty lists.
            statistics_community.allMarkers.add(new MarkerItem(statistics_community.stations.get(i).groupId, statistics_community.stations.get(i).groupPosition, statistics_community.stations.get(i).city, statistics_community.stations.get(i).manager, statistics_community.stations.get(i).groupId));
            // The first entry is always kept, included in the bounds and counted, even when its
            // position is zero.
            if (i == 0) {
                statistics_community.markers.add(new MarkerItem(statistics_community.stations.get(i).groupId, statistics_community.stations.get(i).groupPosition, statistics_community.stations.get(i).city, statistics_community.stations.get(i).manager, statistics_community.stations.get(i).groupId));
                statistics_community.visibleStations.add(statistics_community.stations.get(i));
                latLongs.include(statistics_community.stations.get(i).groupPosition);
                poly2++;
            } else if (statistics_community.visibleStations.size() > 0 && !statistics_community.visibleStations.get(statistics_community.visibleStations.size() - 1).groupId.equals(statistics_community.stations.get(i).groupId)) {
                // Nudge the marker north when it shares the previous one's latitude so both stay visible
                if (statistics_community.visibleStations.get(statistics_community.visibleStations.size() - 1).groupPosition.latitude == statistics_community.stations.get(i).groupPosition.latitude) {
                    // 0.0005 degrees of latitude is about 55 m. The new LatLng replaces
                    // groupPosition on the station object itself, so the shift persists in
                    // stations and also reaches the marker built on the next line.
                    statistics_community.stations.get(i).groupPosition = new LatLng(statistics_community.stations.get(i).groupPosition.latitude + 0.0005, statistics_community.stations.get(i).groupPosition.longitude);
                }
                // Each later entry is compared only with the last kept station, not with all kept
                // ones. A group that reappears after a different group therefore gets a second
                // marker.
                statistics_community.markers.add(new MarkerItem(statistics_community.stations.get(i).groupId, statistics_community.stations.get(i).groupPosition, statistics_community.stations.get(i).city, statistics_community.stations.get(i).manager, statistics_community.stations.get(i).groupId));
                statistics_community.visibleStations.add(statistics_community.stations.get(i));

                // A group at zero latitude or zero longitude still gets a marker, but it is left
                // out of both the bounds and the count.
                if (statistics_community.stations.get(i).groupPosition.latitude != 0.0 && statistics_community.stations.get(i).groupPosition.longitude != 0.0) {
                    latLongs.include(statistics_community.stations.get(i).groupPosition);
                    poly2++;
                }
            }
        }

        // The group count replaces whatever countText held, including the data point count that
        // onMapReady writes to the same view.
        TextView countView = (TextView) statistics_community.binding.countText;
        String zoom = statistics_community.integerFormat.format(poly2);
        countView.setText(zoom);

        // An existing manager is emptied and re-clustered before its renderer is swapped, so the
        // previous group markers are removed before the new set is added.
        if (statistics_community.primaryClusterManager != null) {
            statistics_community.primaryClusterManager.clearItems();
            statistics_community.primaryClusterManager.cluster();

            if (statistics_community.preferences.getBoolean("segui", false)) {
                statistics_community.primaryClusterManager.setRenderer(new ChatBubbleHolder(statistics_community.getActivity(), statistics_community.googleMap, statistics_community.primaryClusterManager, 2));
            } else {
                statistics_community.primaryClusterManager.setRenderer(new ChatBubbleHolder(statistics_community.getActivity(), statistics_community.googleMap, statistics_community.primaryClusterManager, 2));
            }
        } else {
            // Runs only when no manager exists yet. Built this way, the ClusterManager creates its
            // own MarkerManager instead of the shared one from onMapReady.
            statistics_community.primaryClusterManager = new ClusterManager(statistics_community.getActivity(), statistics_community.googleMap);
            statistics_community.primaryClusterManager.setRenderer(new ChatBubbleHolder(statistics_community.getActivity(), statistics_community.googleMap, statistics_community.primaryClusterManager, 2));
        }

        // Only the deduplicated group markers are clustered here, not allMarkers.
        statistics_community.primaryClusterManager.addItems(statistics_community.markers);
        statistics_community.primaryClusterManager.cluster();
        // Guards the camera move, because LatLngBounds.Builder.build throws when no point was
        // included. The int 30 passed to newLatLngBounds is the padding in pixels around the
        // bounds.
        if (poly2 > 0) {
            float zoom1 = (float) 30;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLongs.build(), (int) zoom1);
            statistics_community.googleMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Runs once the SupportMapFragment added in onViewCreated delivers its map. It sets gestures
     * and style, centres on the saved location, optionally plots dataPoints, builds the cluster
     * managers, enables the location layer or requests permission, fetches the last location and
     * installs the item click listeners. The cluster managers are created after any
     * googleMap.clear call here, so that clear does not wipe their items.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        this.googleMap.setOnCameraIdleListener(this);
        this.uiSettings = this.googleMap.getUiSettings();

        // Only zoom gestures stay enabled. The zoom buttons, compass, map toolbar, location
        // button, rotation, tilt and indoor level picker are turned off.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        // Raw resource id of the JSON style that loadRawResourceStyle reads for this map.
        int styleId = 2131951616;

        MapStyleOptions mapStyle = MapStyleOptions.loadRawResourceStyle(getActivity(), styleId);
        this.googleMap.setMapStyle(mapStyle);
        // The saved coordinates are stored as floats and widened to double. When nothing is saved,
        // both default to 0 and the camera starts at 0,0 at zoom 8.
        double defaultLatitude = preferences.getFloat("latitude", 0.000f);
        double defaultLongitude = preferences.getFloat("longitude", 0.000f);
        LatLng defaultLatLng = new LatLng(defaultLatitude, defaultLongitude);

        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 8.0f));

        if (dataPoints != null) {
            int dSize = dataPoints.size();

            // Removes everything drawn on the map so far, including earlier polylines and markers,
            // before the points are plotted.
            this.googleMap.clear();

            int defaultDrawableResId = 2131231602;

            Resources resourcesArray = getResources();

            Drawable defaultDrawable = ResourcesCompat.getDrawable(resourcesArray, defaultDrawableResId, null);
            Bitmap defaultMarkerIconBitmap = ((BitmapDrawable) defaultDrawable).getBitmap();
            // Every point uses the same icon, scaled once to 30 x 30 px without filtering. The
            // drawable must be a BitmapDrawable, or the cast above throws ClassCastException.
            Bitmap scaledDefaultMarkerIconBitmap = Bitmap.createScaledBitmap(defaultMarkerIconBitmap, 30, 30, false);

            // Tracks the highest points value and its username. The comparison is strict, so on a
            // tie the earlier entry wins, and because max starts at 0, entries with 0 or fewer
            // points never replace it. Example: points 5, 9, 9 give max 9 from the second entry.
            double max = 0;
            String maxId = "";
            for (int i = 0; i < dataPoints.size(); i++) {
                if (((StationData) dataPoints.get(i)).points > max) {
                    max = ((StationData) dataPoints.get(i)).points;
                    maxId = ((StationData) dataPoints.get(i)).username;
                }
                LatLng markerPosition = new LatLng(((StationData) dataPoints.get(i)).latitude, ((StationData) dataPoints.get(i)).longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(markerPosition);

                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaledDefaultMarkerIconBitmap));

                this.googleMap.addMarker(markerOptions);
            }

            // This count is the number of data points, written to the same countText that
            // updateStats fills with a group count.
            TextView countView = (TextView) binding.countText;
            String str = integerFormat.format(dataPoints.size());
            countView.setText(str);

            TextView maxView = (TextView) binding.topValueText;
            // The double max is formatted with zero fraction digits, so a value such as 9.6 is
            // rounded and shown as "10".
            String max1p = integerFormat.format(max);
            maxView.setText(max1p);

            ((TextView) binding.topNameText).setText(maxId);
        }

        // A single MarkerManager backs both ClusterManagers and clusterRenderer. The map's one
        // marker click listener can then pass each click to the collection that owns the marker.
        MarkerManager renderer = new MarkerManager(this.googleMap);
        primaryClusterManager = new ClusterManager(this.getActivity(), this.googleMap, renderer);
        secondaryClusterManager = new ClusterManager(this.getActivity(), this.googleMap, renderer);
        clusterRenderer = renderer.newCollection();

        // Both map listeners go to the MarkerManager. ClusterManager item clicks are delivered
        // only when marker clicks reach it this way.
        this.googleMap.setOnMarkerClickListener(renderer);
        this.googleMap.setOnInfoWindowClickListener(renderer);

        // 0 is PackageManager.PERMISSION_GRANTED. Otherwise the context is cast to AppCompatActivity,
        // so this fragment must be hosted by such an activity.
        if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // setMyLocationEnabled needs location permission, which this branch has just
            // confirmed.
            if (this.googleMap != null) {
                this.googleMap.setMyLocationEnabled(true);
            }
        } else {
            AudioPlayer.requestLocationPermission((AppCompatActivity) this.getContext());
        }

        // granted ends up as the result of the last permission actually checked. Neither string
        // contains "RECOGNITION", so below API 29 both are checked and the fine-location result
        // stands. From API 29 no check runs and granted stays true.
        try {
            boolean granted = true;
            String[] permissions = this.locationPermissions;

            for (String permission : permissions) {
                int i = Build.VERSION.SDK_INT;
                if (i < 29 && !permission.contains("RECOGNITION")) {
                    granted = this.getContext().checkSelfPermission(permission) == 0;
                }
                if (i >= 29 && permission.contains("RECOGNITION")) {
                    granted = this.getContext().checkSelfPermission(permission) == 0;
                }
            }

            // A SecurityException thrown when the last location is requested is caught below and
            // ignored, and in that case no location result arrives.
            if (granted) {
                // The completion listener is tied to the activity's lifecycle, and DispatchHelper
                // receives the finished task.
                this.locationClient.getLastLocation().addOnCompleteListener(this.getActivity(), new DispatchHelper(this, 7));
            }
        } catch (SecurityException ignored) {
        }

        // Primary items are handled by UserSelectionListener and secondary items by ActionHandler,
        // one instance per manager.
        UserSelectionListener selectionListener = new UserSelectionListener(this);
        // Each manager's click listener is also set on its renderer.
        primaryClusterManager.setOnClusterItemClickListener(selectionListener);
        primaryClusterManager.getRenderer().setOnClusterItemClickListener(selectionListener);
        ActionHandler actionHandler = new ActionHandler(this, 7);
        secondaryClusterManager.setOnClusterItemClickListener(actionHandler);
        secondaryClusterManager.getRenderer().setOnClusterItemClickListener(actionHandler);
    }

    /**
     * Required by OnCameraIdleListener and registered in onMapReady; camera idle events do
     * nothing.
     */
    @Override
    public final void onCameraIdle() {
    }

    // onCreateView
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and looks up each required child in a fixed order. missingId is set
        // to the id of the view being checked, so the first absent view makes the method fall
        // through to the exception at the end, which names that view's resource. Only some of the
        // found views go into the binding; the rest are checked for presence only.
        View view = inflater.inflate(2131558690, container, false);
        int missingId = 2131362138;
        TextView topNameText = (TextView) ViewFinder.findChildViewById(view, 2131362138);
        if (topNameText != null) {
            missingId = 2131362139;
            if ((TextView) ViewFinder.findChildViewById(view, 2131362139) != null) {
                missingId = 2131362140;
                TextView topValueText = (TextView) ViewFinder.findChildViewById(view, 2131362140);
                if (topValueText != null) {
                    missingId = 2131362141;
                    if ((TextView) ViewFinder.findChildViewById(view, 2131362141) != null) {
                        missingId = 2131362144;
                        if ((TextView) ViewFinder.findChildViewById(view, 2131362144) != null) {
                            missingId = 2131362145;
                            if ((TextView) ViewFinder.findChildViewById(view, 2131362145) != null) {
                                missingId = 2131362269;
                                EditText searchText = (EditText) ViewFinder.findChildViewById(view, 2131362269);
                                if (searchText != null) {
                                    missingId = 2131362565;
                                    if ((ImageView) ViewFinder.findChildViewById(view, 2131362565) != null) {
                                        missingId = 2131362670;
                                        if ((Guideline) ViewFinder.findChildViewById(view, 2131362670) != null) {
                                            missingId = 2131362861;
                                            ConstraintLayout listLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131362861);
                                            if (listLayout != null) {
                                                missingId = 2131362882;
                                                if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131362882) != null) {
                                                    missingId = 2131362938;
                                                    if ((ImageView) ViewFinder.findChildViewById(view, 2131362938) != null) {
                                                        missingId = 2131362939;
                                                        if ((ImageView) ViewFinder.findChildViewById(view, 2131362939) != null) {
                                                            missingId = 2131362944;
                                                            if ((ImageView) ViewFinder.findChildViewById(view, 2131362944) != null) {
                                                                missingId = 2131362978;
                                                                FrameLayout mapContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131362978);
                                                                if (mapContainer != null) {
                                                                    missingId = 2131362986;
                                                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131362986) != null) {
                                                                        missingId = 2131363105;
                                                                        TextView totalText = (TextView) ViewFinder.findChildViewById(view, 2131363105);
                                                                        if (totalText != null) {
                                                                            missingId = 2131363110;
                                                                            if ((TextView) ViewFinder.findChildViewById(view, 2131363110) != null) {
                                                                                missingId = 2131363336;
                                                                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363336);
                                                                                if (progressBar != null) {
                                                                                    missingId = 2131363417;
                                                                                    if ((ImageView) ViewFinder.findChildViewById(view, 2131363417) != null) {
                                                                                        missingId = 2131363418;
                                                                                        if ((ImageView) ViewFinder.findChildViewById(view, 2131363418) != null) {
                                                                                            missingId = 2131363419;
                                                                                            if ((ImageView) ViewFinder.findChildViewById(view, 2131363419) != null) {
                                                                                                missingId = 2131363497;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view, 2131363497) != null) {
                                                                                                    missingId = 2131363498;
                                                                                                    if ((TextView) ViewFinder.findChildViewById(view, 2131363498) != null) {
                                                                                                        missingId = 2131363499;
                                                                                                        if ((TextView) ViewFinder.findChildViewById(view, 2131363499) != null) {
                                                                                                            missingId = 2131363500;
                                                                                                            TextView countText = (TextView) ViewFinder.findChildViewById(view, 2131363500);
                                                                                                            if (countText != null) {
                                                                                                                missingId = 2131363517;
                                                                                                                ImageView searchToggle = (ImageView) ViewFinder.findChildViewById(view, 2131363517);
                                                                                                                if (searchToggle != null) {
                                                                                                                    missingId = 2131363691;
                                                                                                                    SwitchCompat trackingSwitch = (SwitchCompat) ViewFinder.findChildViewById(view, 2131363691);
                                                                                                                    if (trackingSwitch != null) {
                                                                                                                        missingId = 2131363692;
                                                                                                                        if ((SwitchCompat) ViewFinder.findChildViewById(view, 2131363692) != null) {
                                                                                                                            missingId = 2131363766;
                                                                                                                            if ((TextView) ViewFinder.findChildViewById(view, 2131363766) != null) {
                                                                                                                                missingId = 2131363773;
                                                                                                                                if ((TextView) ViewFinder.findChildViewById(view, 2131363773) != null) {
                                                                                                                                    missingId = 2131363811;
                                                                                                                                    View toolbarView = ViewFinder.findChildViewById(view, 2131363811);
                                                                                                                                    if (toolbarView != null) {
                                                                                                                                        // The toolbar include is wrapped in an
                                                                                                                                        // EmptyStateBinding, and its buttons are configured
                                                                                                                                        // here and in onResume.
                                                                                                                                        EmptyStateBinding toolbar = EmptyStateBinding.bind(toolbarView);
                                                                                                                                        if ((Guideline) ViewFinder.findChildViewById(view, 2131363885) != null) {
                                                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363886);
                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                                                                // Several binding fields share one view. toolbar and
                                                                                                                                                // summaryLayout share the include; progressBar,
                                                                                                                                                // pbProgressBar and loadingBar share the
                                                                                                                                                // ProgressBar; searchText, etRouteSearch and
                                                                                                                                                // searchInput share the EditText; mapContainer,
                                                                                                                                                // mapLayout and fragmentContainerView share the
                                                                                                                                                // FrameLayout. A change made through one field shows
                                                                                                                                                // through all of its aliases.
                                                                                                                                                StatisticsBinding statisticsBinding = new StatisticsBinding(0);
                                                                                                                                                statisticsBinding.topNameText = topNameText;
                                                                                                                                                statisticsBinding.topValueText = topValueText;
                                                                                                                                                statisticsBinding.searchText = searchText;
                                                                                                                                                statisticsBinding.listLayout = listLayout;
                                                                                                                                                statisticsBinding.mapContainer = mapContainer;
                                                                                                                                                statisticsBinding.totalText = totalText;
                                                                                                                                                statisticsBinding.progressBar = progressBar;
                                                                                                                                                statisticsBinding.countText = countText;
                                                                                                                                                statisticsBinding.searchToggle = searchToggle;
                                                                                                                                                statisticsBinding.trackingSwitch = trackingSwitch;
                                                                                                                                                statisticsBinding.toolbar = toolbar;
                                                                                                                                                statisticsBinding.recyclerView = recyclerView;
                                                                                                                                                statisticsBinding.summaryLayout = toolbar;
                                                                                                                                                statisticsBinding.pbProgressBar = progressBar;
                                                                                                                                                statisticsBinding.loadingBar = progressBar;
                                                                                                                                                statisticsBinding.etRouteSearch = searchText;
                                                                                                                                                statisticsBinding.searchInput = searchText;
                                                                                                                                                statisticsBinding.layoutRouteSelector = listLayout;
                                                                                                                                                statisticsBinding.recycler = recyclerView;
                                                                                                                                                statisticsBinding.mapLayout = mapContainer;
                                                                                                                                                statisticsBinding.searchIcon = searchToggle;
                                                                                                                                                statisticsBinding.fragmentContainerView = mapContainer;
                                                                                                                                                statisticsBinding.searchLayout = listLayout;
                                                                                                                                                statisticsBinding.searchResults = recyclerView;
                                                                                                                                                this.binding = statisticsBinding;
                                                                                                                                                // Preferences are read here, before onMapReady uses
                                                                                                                                                // them for the saved coordinates and updateStats for
                                                                                                                                                // the "segui" flag.
                                                                                                                                                this.preferences = PreferencesHelper.getPreferences(this.getActivity());
                                                                                                                                                String token = this.preferences.getString("token", "");
                                                                                                                                                String username = this.preferences.getString("username", "");
                                                                                                                                                FragmentActivity activity = this.getActivity();
                                                                                                                                                int buildVersion = Build.VERSION.SDK_INT;
                                                                                                                                                // Must exist before onMapReady requests the last
                                                                                                                                                // location.
                                                                                                                                                this.locationClient = LocationServices.getFusedLocationProviderClient(activity);
                                                                                                                                                this.defaultLatLng = new LatLng(51.509865, -0.118092);
                                                                                                                                                ((EditText) this.binding.searchText).addTextChangedListener(this.searchWatcher);
                                                                                                                                                // Italian formatting groups thousands with "." and
                                                                                                                                                // uses "," for decimals. For example, 12345 prints
                                                                                                                                                // as "12.345", and oneDecimalFormat prints 3 as
                                                                                                                                                // "3,0".
                                                                                                                                                this.locale = Locale.ITALY;
                                                                                                                                                this.integerFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                                this.integerFormat.setMaximumFractionDigits(0);
                                                                                                                                                this.integerFormat.setMinimumFractionDigits(0);
                                                                                                                                                this.oneDecimalFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                                this.oneDecimalFormat.setMaximumFractionDigits(1);
                                                                                                                                                this.oneDecimalFormat.setMinimumFractionDigits(1);
                                                                                                                                                this.twoDecimalFormat = NumberFormat.getInstance(this.locale);
                                                                                                                                                this.twoDecimalFormat.setMaximumFractionDigits(2);
                                                                                                                                                this.twoDecimalFormat.setMinimumFractionDigits(2);
                                                                                                                                                ((ImageView) ((EmptyStateBinding) this.binding.toolbar).backButton).setImageResource(2131230856);
                                                                                                                                                ((ImageView) ((EmptyStateBinding) this.binding.toolbar).closeButton).setOnClickListener(new StatisticsClickListener(this, 0));
                                                                                                                                                ((ImageView) ((EmptyStateBinding) this.binding.toolbar).backButton).setOnClickListener(new StatisticsClickListener(this, 1));
                                                                                                                                                ((EditText) this.binding.searchText).setVisibility(View.GONE);
                                                                                                                                                ((ImageView) this.binding.searchToggle).setTag("0");
                                                                                                                                                ((ImageView) this.binding.searchToggle).setOnClickListener(new StatisticsClickListener(this, 2));
                                                                                                                                                ((SwitchCompat) this.binding.trackingSwitch).setChecked(false);
                                                                                                                                                ((ProgressBar) this.binding.progressBar).setVisibility(View.GONE);
                                                                                                                                                ((SwitchCompat) this.binding.trackingSwitch).setOnCheckedChangeListener(new CheckChangeListener(this, 2));
                                                                                                                                                // Before this return, the search field is hidden and
                                                                                                                                                // the toggle's tag is set to "0", which onResume
                                                                                                                                                // reads to decide visibility. The switch is
                                                                                                                                                // unchecked before its listener is attached, so that
                                                                                                                                                // setChecked call does not fire the listener.
                                                                                                                                                return rootLayout;
                                                                                                                                            }
                                                                                                                                            // Reached when the RecyclerView lookup fails. For
                                                                                                                                            // these last two lookups missingId is set after the
                                                                                                                                            // failed check, not before.
                                                                                                                                            missingId = 2131363886;
                                                                                                                                        } else {
                                                                                                                                            missingId = 2131363885;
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
            }
        }

        // Reached only when a lookup returns null. getResourceName turns missingId into the view's
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // onDestroyView
    @Override
    public final void onDestroyView() {
        // The map fragment lives in the activity's fragment manager, so it would outlive this view
        // unless removed here. commitAllowingStateLoss lets the removal go through even after the
        // state is saved, and clearing mapFragment makes onViewCreated add a new one when the view
        // is recreated.
        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this.mapFragment);
        transaction.commitAllowingStateLoss();
        this.mapFragment = null;
        super.onDestroyView();
    }

    // onResume
    @Override
    public final void onResume() {
        // Hides the toolbar controls, applies the search toggle state, attaches observers once per
        // view and starts a repository load on every resume.
        super.onResume();

        ((ImageView) ((EmptyStateBinding) this.binding.toolbar).menuButton).setVisibility(View.GONE);
        ((EmptyStateBinding) this.binding.toolbar).headerView.setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) this.binding.toolbar).shareButton).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) this.binding.toolbar).infoButton).setVisibility(View.GONE);
        ((ImageView) ((EmptyStateBinding) this.binding.toolbar).settingsButton).setVisibility(View.GONE);

        // Tag "1" shows the search field, and any other tag, including the "0" set in
        // onCreateView, hides it. Both branches keep the map visible and the list hidden. The tag
        // must be non-null, which onCreateView guarantees.
        if (((ImageView) this.binding.searchToggle).getTag().equals("1")) {
            ((EditText) this.binding.searchText).setVisibility(View.VISIBLE);
            ((FrameLayout) this.binding.mapContainer).setVisibility(View.VISIBLE);
            ((ConstraintLayout) this.binding.listLayout).setVisibility(View.GONE);
        } else {
            ((EditText) this.binding.searchText).setVisibility(View.GONE);
            ((ConstraintLayout) this.binding.listLayout).setVisibility(View.GONE);
            ((FrameLayout) this.binding.mapContainer).setVisibility(View.VISIBLE);
        }

        // mapViewModel is assigned in onViewCreated, which runs before onResume.
        // The observers are attached once per view; later resumes keep them. teamsData also carries
        // the switch's observer (CheckChangeListener), so its observers are not removed here.
        boolean firstResume = this.observedOwner != this.getViewLifecycleOwner();
        this.observedOwner = this.getViewLifecycleOwner();
        // The settings repository is reached through the view model's settingsHelper. Observer 0
        // is attached to its parametri data and observer 1 to the view model's status data.
        ParametriRepository parametriRepository = (ParametriRepository) this.mapViewModel.settingsHelper.parametriRepository;
        if (firstResume) {
            parametriRepository.observeParametri().observe(this.getViewLifecycleOwner(), new StatisticsObserver(this, 0));
            this.mapViewModel.getStatusLiveData().observe(this.getViewLifecycleOwner(), new StatisticsObserver(this, 1));
        }

        StatisticsViewModel mapViewModel = this.mapViewModel;
        String TAG = "notmod";
        // Lines logged with tag "notmod" at level 4 mark the null checks for tripLiveData and
        // mapData below.
        AppLog.log(TAG, 4, "load from server 52 load");

        // Creates an empty LiveData when none exists yet. A few lines below it is replaced by the
        // repository's instance anyway.
        if (mapViewModel.tripLiveData == null) {
            AppLog.log(TAG, 4, "load from server 53 load");
            mapViewModel.tripLiveData = new MutableLiveData();
        }

        CrashFileUtils repository = mapViewModel.repository;

        AppLog.log(TAG, 4, "load from server 52 load");

        // The repository's LiveData is created only when absent. It therefore persists across
        // resumes, and the observer attached on the first resume stays on the same object.
        if ((MutableLiveData) repository.mapData == null) {
            AppLog.log(TAG, 4, "load from server 53 load");
            repository.mapData = new MutableLiveData();
        }

        // A load is requested on every resume, with an empty string argument.
        repository.load("");

        MutableLiveData tripLiveData = (MutableLiveData) repository.mapData;
        // From here on, the view model and the repository hold the same LiveData instance.
        mapViewModel.tripLiveData = tripLiveData;
        if (firstResume) {
            // Observer 2 is attached only on the first resume of a view. Calling observe again
            // with a new observer would add a second one to the same LiveData.
            tripLiveData.observe(this.getViewLifecycleOwner(), new StatisticsObserver(this, 2));
        }
    }

    // onViewCreated
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model survives view recreation and configuration
        // changes but is cleared when the fragment is destroyed for good.
        this.mapViewModel = (StatisticsViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(StatisticsViewModel.class);

        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        // Ties the map's lifecycle to the map fragment's view rather than to the fragment itself.
        mapOptions.useViewLifecycleInFragment(true);

        // Adds at most one map fragment per view, since onDestroyView nulls this field so a
        // recreated view gets a fresh one. It goes into mapContainer through the activity's
        // fragment manager, and getMapAsync calls onMapReady once the map is ready.
        if (this.mapFragment == null) {
            this.mapFragment = SupportMapFragment.newInstance(mapOptions);
            transaction.add(((FrameLayout) this.binding.mapContainer).getId(), this.mapFragment, null);
            transaction.commit();
            this.mapFragment.getMapAsync(this);
        }

        // Requires the activity to contain the nav host; Navigation.findNavController throws when
        // no NavController is found there.
        this.fusedLocationClient = Navigation.findNavController(this.getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
    }

    /**
     * Opens a centred, wrap-content dialog titled with the station name. The dialog is shown
     * before its views are looked up; setContentView has already inflated them. The close and
     * share icons both get a ChatClickListener2 with the dialog and station, told apart by 0 and
     * 1. The text view gets a DialogCancelListener.
     */
    public final void showStationDialog(ChatUser station) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(2131558496);

        Window window = dialog.getWindow();
        // The window's size and gravity are set before show, so the dialog opens at its final size
        // and position.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();

        // Each lookup relies on the dialog layout containing that id; if one is absent, the call
        // that follows it throws NullPointerException.
        TextView title = (dialog.findViewById(2131363887));
        title.setText(station.name);

        TextView apri_txt = (dialog.findViewById(2131363307));
        ImageView shareBtn = (dialog.findViewById(2131362721));
        ImageView closeButton = (dialog.findViewById(2131362718));

        closeButton.setOnClickListener(new ChatClickListener2(this, dialog, station, 0));
        shareBtn.setOnClickListener(new ChatClickListener2(this, dialog, station, 1));
        apri_txt.setOnClickListener(new DialogCancelListener(dialog, 7));
    }
}
