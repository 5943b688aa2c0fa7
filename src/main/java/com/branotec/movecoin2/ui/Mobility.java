/*
 * Drives a map screen that draws the day's recorded points as route polylines with start and end
 * markers, lists one summary per route, and estimates ascent and calories from the altitude
 * profile. onCreateView binds the views, reads preferences and the launch arguments into mode, and
 * registers LiveData observers. onViewCreated starts the map, and onMapReady configures it, builds
 * the two cluster managers and, outside modes 12 and 30 to 32, calls loadTracks. onResume
 * refreshes preferences, sends server requests, redraws tracks once the map exists and posts a
 * MobilityUpdater that onPause and onDestroy cancel. Uploads, audio recording and follower dialogs
 * share the same prefs, googleMap and token fields.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.ActionClickListener;
import app.callbacks.DbQueryTask;
import app.callbacks.DeferredCall;
import app.callbacks.DialogClickListener2;
import app.callbacks.ItemComparator;
import app.callbacks.MarkerFollowClickListener;
import app.callbacks.MobilityClickListener;
import app.callbacks.MobilityClusterHandler;
import app.callbacks.MobilityListener;
import app.callbacks.MobilityLocationListener;
import app.callbacks.MobilityObserver;
import app.callbacks.MobilityUpdater;
import app.callbacks.JsonPostRequest;
import app.callbacks.QueryCallable;
import app.callbacks.TaskRunner;
import app.callbacks.TrackDataObserver;
import app.callbacks.TrackViewModel3;
import app.callbacks.TracksResponseListener;
import app.callbacks.TypedResponseHandler;

import app.camera.CameraIdleListener;

import com.google.maps.android.clustering.ClusterManager;

import app.databinding.MobilityBinding;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.appcompat.app.AppCompatActivity;
import app.dialog.CallbackHandler;

import app.dispatch.ActionHandler;

import app.network.MultiHandler;

import app.followers.ChatUser;
import app.followers.MarkerItem;

import androidx.navigation.NavController;

import app.maps.MapInitListener;

import com.google.maps.android.collections.MarkerManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;

import app.adapters.RecordAdapter;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import app.repository.TrackRepository;

import app.requests.RequestQueues;

import app.prefs.PreferencesHelper;

import app.tracking2.ApiRepository;
import app.tracking2.ParametriRepository;
import app.tracking2.MultiTypeHandler;
import app.tracking2.TrackPoint;
import app.tracking2.Route;
import app.tracking2.TrackSummary;

import app.ui.AudioPlayer;
import app.ui.ChatBubbleHolder;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mobility extends Fragment implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {
    /**
     * Static, so one instance is shared by every Mobility; onCreateView replaces it with a new
     * ActionHandler each time a view is created, so the most recently created view's handler is
     * the one in use.
     */
    public static ActionHandler cacheManager;
    /**
     * Also static and replaced in onCreateView, with a TypedResponseHandler built from the current
     * context and the code 8.
     */
    public static TypedResponseHandler mapStore;
    /**
     * Body weight read in onResume from the userweight preference, 70 when unset; computeCalories
     * multiplies every walking or running stretch by it.
     */
    public int userWeight;
    private LifecycleOwner observedOwner;
    /**
     * Length of the altitude moving-average window; computeCalories derives it from the spread of
     * the altitudes and raises any value below 5 to 5.
     */
    public int windowSize;
    /**
     * Created in onMapReady and null until then; item taps reach a MultiTypeHandler with code 4.
     */
    public ClusterManager clusterManager;
    /**
     * Second cluster manager, built in onMapReady on the same MarkerManager;
     * handleFollowerSelection fills it with the members of a chosen group, and its item taps reach
     * a MobilityListener.
     */
    public ClusterManager routeStats;
    /**
     * Per-activity times and distances held in the units stored in preferences; uploadTracks
     * reloads them from the time_* and km_* keys right before copying them into the upload body.
     */
    public long timeStill;
    public long timeWalk;
    public long timeRun;
    /**
     * Created by startRecording; stopRecording stops and releases it, checking only that it is
     * non-null.
     */
    public MediaRecorder recorder;
    public long timeBike;
    /**
     * Replaced by a new Random on each startRecording call and used only to pick the letters of
     * the recording's file name.
     */
    public Random random;
    public long timeDrive;
    public long timeEdrive;
    /**
     * Wall-clock milliseconds at which recording started; uploadVocalFollower subtracts it from
     * the current time and sends whole seconds, e.g. 12500 ms elapsed gives a duration of 12.
     */
    public long recordStartTime;
    public double kmStill;
    public Context appContext;
    public double kmWalk;
    public double kmRun;
    public double kmBike;
    public double kmDrive;
    public UiSettings uiSettings;
    public ArrayList polylines;
    public TrackPoint previousPoint;
    /**
     * Main route line; loadTracks treats the number of points it holds as the count already on the
     * map and hands only later points to drawTracks, and drawTrackRoute swaps it for a new line
     * holding the given points.
     */
    public PolylineOptions polylineOptions;
    public Calendar todayCalendar;
    /**
     * Local midnight of the current day in epoch milliseconds, computed once in onCreateView;
     * onMapReady and onResume pass it to loadTracks.
     */
    public long todayStartMillis;
    public FusedLocationProviderClient locationClient;
    /**
     * Read from the token preference in onCreateView, empty when unset, and sent as id_user or
     * iduser in the requests built from this fragment's fields.
     */
    public String userToken;
    public Location lastLocation;
    public String username;
    /**
     * computeCalories uses it as the first-in first-out window of recent reference altitudes
     * behind its moving average; each call recreates it, and each route change clears it.
     */
    public LinkedList smoothedSpeeds;
    public TrackViewModel3 viewModel;
    /**
     * Number formats built in onCreateView with Locale.ITALY and fixed fraction digits: this one
     * shows none and the next four show one to four, so 1234.5 prints as 1.234,5 through
     * oneDecimalFormat.
     */
    public NumberFormat integerFormat;
    public MobilityBinding binding;
    public NumberFormat oneDecimalFormat;
    public NumberFormat twoDecimalFormat;
    public NumberFormat threeDecimalFormat;
    public NumberFormat fourDecimalFormat;
    public Locale locale;
    /**
     * Holds the NavController of the activity's nav_host_fragment, looked up in onViewCreated.
     */
    public NavController preferenceStore;
    /**
     * Set to 0 in onCreateView; applyStatsResponse passes it to saveTrackPoint next to the
     * server's total distance.
     */
    public double lastDistance;
    public double lastSpeed;
    public LatLng currentLatLng;
    public SupportMapFragment mapFragment;
    /**
     * CallbackHandler that queues the bearer JSON posts for clusters and the daily summary.
     */
    public CallbackHandler requestQueue;
    public RecordAdapter adapter;
    /**
     * Main-looper handler created in onCreateView that runs updateRunnable.
     */
    public Handler uiHandler;
    /**
     * The MobilityUpdater posted by the latest onResume; keeping the reference lets onPause and
     * onDestroy remove exactly that callback, and each resume posts a new one.
     */
    public MobilityUpdater updateRunnable;
    /**
     * Set in onMapReady; addStartMarker, drawTracks and the group branch of
     * handleFollowerSelection use it without a null check, so they must run only after the map is
     * ready.
     */
    public GoogleMap googleMap;
    public SharedPreferences prefs;
    public int birthYear;
    /**
     * Mirrors the chronostarted preference, reread in onCreateView and onResume; while true,
     * drawTracks leaves the last route summary open with attStatus -1 and places no end marker.
     */
    public boolean chronoStarted = false;
    /**
     * Scratch counter reused by uploadTracks, first as the divisor for averages and then as the
     * index of the current detected segment while points are relabelled.
     */
    public int sampleCount = 0;
    public int pendingCount;
    /**
     * Becomes true in onMapReady once the map is styled; stays false when the context was null at
     * that moment.
     */
    public boolean mapReady;
    /**
     * Six slots, of which onCreateView fills indices 0 to 4 from color resources; route drawing
     * uses index 0 for ordinary points and index 2 for points whose idTrack is below
     * slowThreshold.
     */
    public final int[] routeColors;
    /**
     * Screen mode taken from the myscelta argument: 12 follows another user, 30 to 32 show server
     * clusters requested with the choice mode minus 30, and any other argument leaves it at 0.
     */
    public int mode;
    /**
     * Coordinates and start date passed in the arguments for mode 12, defaulting to 0.0 and an
     * empty string.
     */
    public double startLat;
    public double startLng;
    public String followName;
    public String startDate;
    /**
     * Parses follower date strings in handleFollowerSelection, after which timeFormat prints only
     * the HH:mm:ss part; both use the default locale.
     */
    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat timeFormat;
    public int frameCount;
    /**
     * Cutoff on TrackPoint.idTrack: drawTracks colors a route with routeColors[2] when its first
     * point is below 60 and with routeColors[0] otherwise.
     */
    public final int slowThreshold;
    public int selectedIndex;
    /**
     * Routes of the day as counted by TrackDataObserver 0 (the readout's route count).
     */
    public int pointIndex;
    /**
     * Size of the last route list MobilityObserver 6 received.
     */
    public int recordCount;
    /**
     * Kilometres the updater shows for the running recording. Nothing assigns it, so it stays 0.
     */
    public double currentDistance;
    public int trackNumber;
    public final float defaultZoom;
    /**
     * Delay in milliseconds before the MobilityUpdater posted by onResume runs.
     */
    public final int updateIntervalMs;
    public ArrayList pendingTracks;
    public final ArrayList segments;
    /**
     * ChatUser list that handleFollowerSelection searches by name for the dialog and by groupId
     * for the group view.
     */
    public ArrayList followers;
    public final ArrayList markers;
    /**
     * Collects the thin lines drawn from the tapped origin to each group member in
     * handleFollowerSelection.
     */
    public final ArrayList routeLines;
    /**
     * Full path of the latest recording file, set by startRecording.
     */
    public String recordingPath;
    /**
     * Sixteen letters from which startRecording draws the five characters of a recording's name.
     */
    public final String alphabet;

    // Anchors a map control to the parent's start edge, at the top or the bottom
    public static void applyGoogleMapCustomStyle(View view, int topMargin, int bottomMargin) {
        // Any exception is printed, and the view keeps its previous layout parameters.
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            // A negative margin means no alignment to that edge: onMapReady passes (-1, 770) to
            // pin the zoom controls 770 px above the bottom and (320, -1) to pin the compass 320
            // px below the top.
            if (topMargin >= 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }
            if (bottomMargin >= 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            // The start margin is fixed at 25 px for every control moved this way.
            params.setMargins(25, topMargin, -1, bottomMargin);
            view.setLayoutParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void formatDuration(int seconds) {
        int secs = seconds % 60;
        int minutes = seconds / 60;
        if (minutes >= 60) {
            int mins = minutes % 60;
            Objects.toString(mins < 10 ? "0" + mins : Integer.valueOf(mins));
            Objects.toString(secs < 10 ? "0" + secs : Integer.valueOf(secs));
            return;
        }
        Objects.toString(secs < 10 ? "0" + secs : Integer.valueOf(secs));
    }

    /**
     * Recording needs both storage write and microphone permissions; when either is missing the
     * method only requests both with request code 1, so recording begins on a later call after
     * they are granted.
     */
    public static void startRecording(Mobility mobility) {
        int storagePermission = ContextCompat.checkSelfPermission(mobility.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audioPermission = ContextCompat.checkSelfPermission(mobility.getContext(), Manifest.permission.RECORD_AUDIO);
        if (storagePermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED) {
            // Files go into the external storage root, named with five random letters plus
            // Rec.3gp, for example KDAPBRec.3gp; the name is not checked against files already
            // there.
            String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            mobility.random = new Random();
            StringBuilder nameBuilder = new StringBuilder(5);

            for (int i = 0; i < 5; ++i) {
                Random random = mobility.random;
                String alphabet = mobility.alphabet;
                nameBuilder.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }

            mobility.recordingPath = directory + nameBuilder.toString() + "Rec.3gp";
            mobility.recorder = new MediaRecorder();
            // MediaRecorder requires this order: audio source, then output format, then encoder
            // and output file, then prepare and start.
            mobility.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mobility.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mobility.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mobility.recorder.setOutputFile(mobility.recordingPath);

            // If prepare or start throws, the error is printed, recordStartTime keeps its earlier
            // value and the toast below still appears.
            try {
                mobility.recorder.prepare();
                mobility.recorder.start();
                mobility.recordStartTime = System.currentTimeMillis();
            } catch (IllegalStateException | IOException ex) {
                ex.printStackTrace();
            }

            Toast.makeText(mobility.getActivity(), "Recording started", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(mobility.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    /**
     * Does nothing until startRecording has created a recorder.
     */
    public static void stopRecording(final Mobility mobility, final String follower) {
        if (mobility.recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when stop follows start immediately; it is ignored so that release
                // still runs.
                mobility.recorder.stop();
            } catch (RuntimeException ex) {
            }

            mobility.recorder.release();
            // Each call starts a new HandlerThread named URLConnection and posts a TaskRunner with
            // code 3, this fragment and the follower to its looper, keeping that work off the main
            // thread.
            HandlerThread thread = new HandlerThread("URLConnection");
            thread.start();
            (new Handler(thread.getLooper())).post(new TaskRunner(3, mobility, follower));
        }
    }

    /**
     * A new line is built only when polylineOptions already exists; it is geodesic, 12 px wide, in
     * routeColors[0], holds exactly the given points and is added when the map exists.
     */
    public static void drawTrackRoute(Mobility mobility, ArrayList points) {
        if (mobility.polylineOptions != null) {
            mobility.polylineOptions = null;
            PolylineOptions line = new PolylineOptions();
            line.geodesic(true);
            line.width(12.0F);
            line.color(mobility.routeColors[0]);
            mobility.polylineOptions = line;
            line.addAll(points);
            GoogleMap map = mobility.googleMap;
            PolylineOptions current = mobility.polylineOptions;
            if (current != null && map != null) {
                map.addPolyline(current);
            }
        }

        // Markers need at least two points: the last point gets the icon drawTracks uses for route
        // ends and the first point gets the icon it uses for route starts.
        if (mobility.googleMap != null && points.size() > 1) {
            LatLng last = (LatLng) points.get(points.size() - 1);
            MarkerOptions endMarker = new MarkerOptions();
            endMarker.position(last);
            endMarker.icon(BitmapDescriptorFactory.fromResource(2131231771));
            mobility.googleMap.addMarker(endMarker);
            LatLng first = (LatLng) points.get(0);
            MarkerOptions startMarker = new MarkerOptions();
            startMarker.position(first);
            startMarker.icon(BitmapDescriptorFactory.fromResource(2131231770));
            mobility.googleMap.addMarker(startMarker);
        }
    }

    /**
     * Selection 0 opens a detail dialog for the follower whose name matches the tapped item's
     * title; any other selection clusters every follower sharing the given group, draws a line
     * from origin to each and zooms the camera to fit them.
     */
    public static void handleFollowerSelection(final Mobility mobility, final MarkerItem item, final int selection, final String group, String groupName, LatLng origin) {
        String itemName = item.title;
        if (selection == 0) {
            if (mobility.followers != null) {
                // Only the first follower with a matching name is shown, because the method
                // returns right after opening its dialog; with no match it returns without showing
                // anything.
                for (int i = 0; i <= mobility.followers.size() - 1; ++i) {
                    ChatUser user = (ChatUser) mobility.followers.get(i);
                    if (((ChatUser) mobility.followers.get(i)).name.equals(itemName)) {
                        Dialog dialog = new Dialog(mobility.getActivity());
                        dialog.setContentView(2131558495);
                        Window window = dialog.getWindow();
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 17
                        // is Gravity.CENTER.
                        window.setLayout(-1, -2);
                        window.setGravity(17);
                        dialog.show();
                        ((TextView) dialog.findViewById(2131363777)).setText(user.name);
                        View closeView = (ImageView) dialog.findViewById(2131362289);
                        ImageView avatarView = (ImageView) dialog.findViewById(2131362274);
                        TextView firstLabel = (TextView) dialog.findViewById(2131362474);
                        TextView secondLabel = (TextView) dialog.findViewById(2131362470);
                        TextView thirdLabel = (TextView) dialog.findViewById(2131362468);
                        TextView fourthLabel = (TextView) dialog.findViewById(2131362472);
                        TextView walkText = (TextView) dialog.findViewById(2131362469);
                        TextView bikeText = (TextView) dialog.findViewById(2131362473);
                        TextView typeText = (TextView) dialog.findViewById(2131362467);
                        TextView timeText = (TextView) dialog.findViewById(2131362471);
                        TextView statusText = (TextView) dialog.findViewById(2131363547);
                        TextView actionText = (TextView) dialog.findViewById(2131363307);
                        ImageView followIcon = (ImageView) dialog.findViewById(2131362275);
                        // The follow icon starts with tag 0 and is handed to
                        // MarkerFollowClickListener together with the avatar, status and action
                        // views.
                        followIcon.setTag("0");
                        followIcon.setOnClickListener(new MarkerFollowClickListener(mobility, followIcon, avatarView, statusText, user, actionText));
                        // The segui preference picks the layout: when true the four labels change
                        // text and the type and time fields show an activity name and a time, when
                        // false they show the bike distance and the distance total.
                        boolean following = mobility.prefs.getBoolean("segui", false);
                        double walkKm = user.walkKm;
                        double runKm = user.runKm;
                        double bikeKm = user.bikeKm;
                        if (following) {
                            firstLabel.setText(mobility.getResources().getString(2132018658));
                            secondLabel.setText(mobility.getResources().getString(2132018647));
                            thirdLabel.setText(mobility.getResources().getString(2132018648));
                            fourthLabel.setText(mobility.getResources().getString(2132018659));
                            String activityName;

                            // runKm is truncated to int to pick the activity name, so 4.9 selects
                            // case 4, and any value outside 1 to 6 shows an empty string.
                            switch ((int) runKm) {
                                case 1:
                                    activityName = mobility.getResources().getString(2132017200);
                                    break;
                                case 2:
                                    activityName = mobility.getResources().getString(2132017201);
                                    break;
                                case 3:
                                    activityName = "fermo";
                                    break;
                                case 4:
                                    activityName = mobility.getResources().getString(2132017198);
                                    break;
                                case 5:
                                    activityName = mobility.getResources().getString(2132017199);
                                    break;
                                case 6:
                                    activityName = "altro";
                                    break;
                                default:
                                    activityName = "";
                                    break;
                            }

                            typeText.setText(activityName);
                            String dateText = user.city;
                            new Date();

                            try {
                                // user.city is parsed as yyyy-MM-dd HH:mm:ss and only its HH:mm:ss
                                // part is shown; an unparseable string just prints the error and
                                // leaves timeText as it was.
                                Date date = mobility.dateTimeFormat.parse(dateText);
                                timeText.setText(mobility.timeFormat.format(date));
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Sum of the three distances with one decimal in Italian format, e.g.
                            // 1.5 + 2.3 + 0 shows 3,8.
                            timeText.setText(mobility.oneDecimalFormat.format(bikeKm + walkKm + runKm));
                            typeText.setText(mobility.oneDecimalFormat.format(bikeKm));
                        }

                        // Bike and walk distances are filled in both layouts.
                        bikeText.setText(mobility.oneDecimalFormat.format(bikeKm));
                        walkText.setText(mobility.oneDecimalFormat.format(walkKm));
                        // Both listeners receive the dialog; the close view's listener gets code 1
                        // and the follower, the action text's listener gets code 2.
                        closeView.setOnClickListener(new DialogClickListener2(mobility, dialog, user, 1));
                        actionText.setOnClickListener(new ActionClickListener(2, mobility, dialog));
                        return;
                    }
                }
                return;
            }
        } else {
            // Group branch: each follower whose groupId equals group becomes a MarkerItem carrying
            // groupName and group, and its position extends the camera bounds.
            final ArrayList items = new ArrayList();
            final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            for (int i = 0; i <= mobility.followers.size() - 1; ++i) {
                if (((ChatUser) mobility.followers.get(i)).groupId.equals(group)) {
                    LatLng position = ((ChatUser) mobility.followers.get(i)).position;
                    String name = ((ChatUser) mobility.followers.get(i)).name;
                    String date = ((ChatUser) mobility.followers.get(i)).city;
                    LatLng target = ((ChatUser) mobility.followers.get(i)).position;
                    boundsBuilder.include(target);
                    items.add(new MarkerItem(name, position, date, groupName, group));
                    final ArrayList lines = mobility.routeLines;
                    final GoogleMap map = mobility.googleMap;
                    final PolylineOptions line = new PolylineOptions();
                    // Each member gets a 2 px straight, non-geodesic line from origin, and the
                    // added line is kept in routeLines.
                    line.add(origin, target);
                    line.width(2.0F);
                    line.color(Color.parseColor("#801B60FE"));
                    line.geodesic(false);
                    lines.add(map.addPolyline(line));
                }
            }

            // A new ChatBubbleHolder renderer replaces the previous one before the items are
            // added, and cluster() redraws the markers.
            mobility.routeStats.setRenderer(new ChatBubbleHolder(mobility.getActivity(), mobility.googleMap, mobility.routeStats, 0));
            mobility.routeStats.addItems(items);
            mobility.routeStats.cluster();
            // The camera fits all members with 80 px padding; if no follower matched, the builder
            // holds no points and build() throws IllegalStateException.
            final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 80);
            mobility.googleMap.animateCamera(update);
            // From here on camera idle events go to a CameraIdleListener with code 2.
            mobility.googleMap.setOnCameraIdleListener(new CameraIdleListener(2));
        }
    }

    /**
     * Places one marker at the given coordinates; googleMap is used without a null check, so it
     * must already be set.
     */
    public static void addStartMarker(Mobility mobility, double latitude, double longitude) {
        final LatLng position = new LatLng(latitude, longitude);
        final GoogleMap map = mobility.googleMap;
        final MarkerOptions marker = new MarkerOptions();
        marker.position(position);
        marker.icon(BitmapDescriptorFactory.fromResource(2131231604));
        map.addMarker(marker);
    }

    // Maps a slope to its row in the walk and run factor tables
    public static int slopeIndex(double slope) {
        // Slope is rise over horizontal distance; the bands are 0.1 wide up to ±0.25 and narrower
        // beyond, e.g. 0.08 falls in (0.05, 0.15] and gives 7, and -0.5 gives 0.
        byte index = -1;
        if (slope <= -0.425d) {
            index = 0;
        } else if (-0.425d < slope && slope <= -0.375d) {
            index = 1;
        } else if (-0.375d < slope && slope <= -0.325d) {
            index = 2;
        } else if (-0.325d < slope && slope <= -0.25d) {
            index = 3;
        } else if (-0.25d < slope && slope <= -0.15d) {
            index = 4;
        } else if (-0.15d < slope && slope <= -0.05d) {
            index = 5;
        } else if (-0.05d < slope && slope <= 0.05d) {
            index = 6;
        } else if (0.05d < slope && slope <= 0.15d) {
            index = 7;
        } else if (0.15d < slope && slope <= 0.25d) {
            index = 8;
        } else if (0.25d < slope && slope <= 0.325d) {
            index = 9;
        } else if (0.325d < slope && slope <= 0.375d) {
            index = 10;
        } else if (0.375d < slope && slope <= 0.425d) {
            index = 11;
        } else if (0.425d < slope) {
            index = 12;
        }

        // Every real slope matches one band, so -1 remains only for NaN, which fails every
        // comparison and falls back to 6, the flat band.
        return index != -1 ? index : 6;
    }

    /**
     * getDouble and getInt throw JSONException when a key is missing or not numeric; the catch
     * below then ends the method, skipping whatever follows the failing read, such as
     * saveTrackPoint, the UI refresh and the error check.
     */
    public final void applyStatsResponse(JSONObject json) {
        try {
            double tempBike = json.getDouble("tempbike");
            double distBike = json.getDouble("distbike");
            double avgBike = json.getDouble("avgbike");
            double tempWalk = json.getDouble("tempwalk");
            double distWalk = json.getDouble("distwalk");
            double avgWalk = json.getDouble("avgwalk");
            double tempRun = json.getDouble("temprun");
            double distRun = json.getDouble("distrun");
            double avgRun = json.getDouble("avgrun");
            double dist = json.getDouble("disttot");
            json.getDouble("move");
            json.getDouble("chat");
            json.getDouble("link");
            json.getDouble("freq");
            json.getDouble("fanta");
            json.getDouble("food");
            // The nine per-activity values go to the view model in bike, walk, run order, followed
            // by lastDistance and the disttot total.
            viewModel.saveTrackPoint(tempBike, distBike, avgBike, tempWalk, distWalk, avgWalk,
                    tempRun, distRun, avgRun,
                    lastDistance, dist);
            // The MobilityUpdater with code 1 is posted to the UI thread only while the fragment
            // is attached and has a view.
            if (getActivity() != null && getView() != null) {
                getActivity().runOnUiThread(new MobilityUpdater(this, 1));
            }
            int error = json.getInt("error");
            if (error == 0) {
                if (!json.isNull("followers")) {
                    JSONArray jsonArray = json.getJSONArray("followers");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonArray.getJSONObject(i);
                    }
                    integerFormat.format(jsonArray.length());
                }
                json.isNull("followers");
            } else if (error == -2) {
                String msg = getResources().getString(2132018484);
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Error path of a track upload: every branch ends with sendingtracks cleared, so
     * sendPendingTracks can start a new upload afterwards.
     */
    public final void onSendTracksResult(VolleyError error) {
        SharedPreferences.Editor editor = prefs.edit();
        NetworkResponse response = error.networkResponse;
        // With a server response its body is decoded as UTF-8 and parsed as JSON, and a parse
        // failure falls through to the same flag reset below; without one a toast reports the
        // missing data.
        if (response != null) {
            try {
                String responseData = new String(response.data, "utf-8");
                new JSONObject(responseData);
                editor.putBoolean("sendingtracks", false);
                editor.apply();
                return;
            } catch (JSONException | UnsupportedEncodingException e) {
            }
        } else {
            Toast.makeText(getContext(), "Error: No data from server 101", Toast.LENGTH_LONG).show();
        }
        editor.putBoolean("sendingtracks", false);
        editor.apply();
    }

    /**
     * sendingtracks is a persisted flag that keeps two uploads from overlapping: it is set just
     * before uploadTracks and cleared by onSendTracksResult or when the query fails.
     */
    public final void sendPendingTracks() {
        final boolean sendingTracks = prefs.getBoolean("sendingtracks", false);
        SharedPreferences.Editor editor = prefs.edit();
        // The string connectivity is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService("connectivity");
        if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected() && !sendingTracks) {
            final ExecutorService service = Executors.newSingleThreadExecutor();
            // QueryCallable with code 2 runs on a one-thread executor and yields the list of
            // points to upload.
            final Future future = service.submit(new QueryCallable(2));

            // The body runs at least once, and future.get blocks this thread until the query
            // finishes. Connectivity is checked again because the query may take time.
            for (int pass = 0; pass == 0 || !future.isDone(); pass++) {
                try {
                    List tracks = (List) future.get();
                    // An empty list sends nothing and leaves the flag unset; the connection is
                    // checked a second time because it may have dropped while the query ran.
                    if (tracks.size() > 0) {
                        ConnectivityManager currentConnectivity = (ConnectivityManager) getActivity().getSystemService("connectivity");
                        if (currentConnectivity.getActiveNetworkInfo() != null && currentConnectivity.getActiveNetworkInfo().isConnected()) {
                            editor.putBoolean("sendingtracks", true);
                            editor.apply();
                            uploadTracks(tracks);
                        }
                    }
                } catch (ExecutionException | InterruptedException ex) {
                    editor.putBoolean("sendingtracks", false);
                    editor.apply();
                    ex.printStackTrace();
                }
            }

            service.shutdown();
        }
    }

    @Override
    public final void onMapLoaded() {
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // getMapAsync in onViewCreated delivers the map here on the main thread; everything that
        // draws on googleMap depends on this assignment.
        this.googleMap = map;
        map.setOnMapLoadedCallback(this);
        this.uiSettings = this.googleMap.getUiSettings();
        this.uiSettings.setZoomControlsEnabled(true);
        this.uiSettings.setCompassEnabled(true);
        this.uiSettings.setMyLocationButtonEnabled(true);
        this.uiSettings.setZoomGesturesEnabled(true);
        this.uiSettings.setScrollGesturesEnabled(true);
        this.uiSettings.setRotateGesturesEnabled(true);
        this.uiSettings.setTiltGesturesEnabled(true);
        this.uiSettings.setMapToolbarEnabled(true);
        // Without a context the method stops after the UI settings: no style, no clusters,
        // mapReady stays false and no tracks load.
        Context context = this.appContext;
        if (context == null) {
            return;
        }

        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(context, 2131951616);
        this.googleMap.setMapStyle(style);

        View mapContainer = this.binding.mapContainer;
        if (mapContainer != null) {
            // The Maps SDK tags its built-in controls; moving the zoom-in button's parent moves
            // the container that holds the zoom controls.
            View parent = (View) mapContainer.findViewWithTag("GoogleMapZoomInButton").getParent();
            if (parent != null) {
                applyGoogleMapCustomStyle(parent, -1, 770);
            }
        }

        View compass = this.binding.mapContainer.findViewWithTag("GoogleMapCompass");
        if (compass != null) {
            applyGoogleMapCustomStyle(compass, 320, -1);
        }

        View locationButton = this.binding.mapContainer.findViewWithTag("GoogleMapMyLocationButton");
        if (locationButton != null) {
            applyGoogleMapCustomStyle(locationButton, -1, 600);
        }

        // The my-location layer is enabled only with fine location permission; otherwise
        // AudioPlayer starts a permission request.
        if (ContextCompat.checkSelfPermission(this.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            GoogleMap current = this.googleMap;
            if (current != null) {
                current.setMyLocationEnabled(true);
            }
        } else {
            AudioPlayer.requestLocationPermission((AppCompatActivity) this.getContext());
        }

        this.mapReady = true;
        int currentMode = this.mode;
        // Tracks load here only in ordinary modes: follow mode 12 loads drone data in onResume,
        // and modes 30 to 32 show server clusters instead.
        if ((currentMode < 30 || currentMode > 32) && currentMode != 12) {
            this.loadTracks(this.todayStartMillis);
        }

        this.googleMap.setOnMapClickListener(new MapInitListener(2));
        // Both cluster managers share one MarkerManager, which the map uses as its marker and
        // info-window click listener and which routes each click to the collection owning the
        // marker.
        MarkerManager markerManager = new MarkerManager(this.googleMap);
        this.clusterManager = new ClusterManager(this.appContext, this.googleMap, markerManager);
        this.routeStats = new ClusterManager(this.appContext, this.googleMap, markerManager);
        this.googleMap.setOnMarkerClickListener(markerManager);
        this.googleMap.setOnInfoWindowClickListener(markerManager);
        MultiTypeHandler itemListener = new MultiTypeHandler(this, 4);
        // The same listener is set on the manager and on its DefaultClusterRenderer, so item taps
        // reach it either way.
        this.clusterManager.setOnClusterItemClickListener(itemListener);
        ((DefaultClusterRenderer) this.clusterManager.getRenderer()).setOnClusterItemClickListener(itemListener);
        MobilityListener followerListener = new MobilityListener(this);
        this.routeStats.setOnClusterItemClickListener(followerListener);
        ((DefaultClusterRenderer) this.routeStats.getRenderer()).setOnClusterItemClickListener(followerListener);
        int clusterMode = this.mode;
        // Cluster modes send one request whose scelta is mode minus 30, so 30, 31 and 32 become 0,
        // 1 and 2, wrapped as a one-element array under rou654.
        if (clusterMode >= 30 && clusterMode <= 32) {
            ArrayList requests = new ArrayList();
            HashMap request = new HashMap();
            request.put("id_user", this.userToken);
            request.put("scelta", clusterMode - 30);
            requests.add(request);
            JSONArray array = new JSONArray(requests);
            JSONObject body = new JSONObject();

            try {
                body.put("rou654", array);
            } catch (Exception ex) {
            }

            this.requestQueue.enqueueBearerRequest(this.getActivity(), body, "https://api.tracker.example/getclusters.php", new MobilityClusterHandler(this));
        }

        if (this.getActivity() != null) {
            try {
                // The last known location is fetched with a MobilityClusterHandler as listener; a
                // SecurityException from missing permission is ignored.
                this.locationClient.getLastLocation().addOnCompleteListener(this.getActivity(), new MobilityClusterHandler(this));
            } catch (SecurityException ex) {
            }
        }
    }

    /**
     * Builds one upload from the given TrackPoints: it detects activity segments from speed,
     * attTipo and idTrack, relabels points that fall inside a detected segment, serializes each
     * point and attaches the totals kept in preferences.
     */
    public final void uploadTracks(List list) {
        ArrayList points = new ArrayList();
        ArrayList segmentStarts = new ArrayList();
        ArrayList segmentEnds = new ArrayList();
        ArrayList segmentTypes = new ArrayList();
        ArrayList segmentFlags = new ArrayList();
        this.sampleCount = 0;
        int index = 0;
        int lastIndex = 0;
        long startTime = 0L;

        while (true) {
            int size = list.size();
            int detectedType = 5;
            int walkType = 4;
            if (index >= size) {
                break;
            }

            Long pointTime = ((TrackPoint) list.get(index)).time;
            startTime = pointTime;
            double speed = ((TrackPoint) list.get(index)).speed + 0.0;
            double activity = 0.0 + ((TrackPoint) list.get(index)).attTipo;
            int moveability = ((TrackPoint) list.get(index)).idTrack;
            ((TrackPoint) list.get(index)).parziale.getClass();
            Long endTime = ((TrackPoint) list.get(index)).time;
            endTime.getClass();
            double count = this.sampleCount;
            double avgSpeed = speed / count;
            double avgActivity = activity / count;
            double avgMoveability = (0.0 + moveability) / count;
            boolean detected;
            int type;
            // Classification rule: a mean attTipo between 2.5 and 3.5 with idTrack above 60 gives
            // type 4 below speed 7 and type 5 between 7 and 14, e.g. speed 5, attTipo 3, idTrack
            // 80 over one sample gives type 4.
            if (avgActivity > 2.5 && avgActivity < 3.5) {
                if (avgSpeed < 7.0 && avgMoveability > 60.0) {
                    detected = true;
                    type = 4;
                } else {
                    type = 0;
                    detected = false;
                }
                if (avgSpeed > 7.0 && avgSpeed < 14.0 && avgMoveability > 60.0) {
                    detected = true;
                    type = 5;
                }
            } else {
                type = 0;
                detected = false;
            }

            if (avgActivity < 1.5) {
                if (avgSpeed < 7.0 && avgMoveability > 60.0) {
                    detected = true;
                } else {
                    walkType = type;
                }
                if (avgSpeed > 7.0 && avgSpeed < 14.0 && avgMoveability > 60.0) {
                    detected = true;
                } else {
                    detectedType = walkType;
                }
            } else {
                detectedType = type;
            }

            // Only detected segments are recorded, as four parallel lists of start time, end time,
            // flag and type that share one index.
            if (detected) {
                segmentStarts.add(pointTime);
                segmentEnds.add(endTime);
                segmentFlags.add(Boolean.valueOf(detected));
                segmentTypes.add(Integer.valueOf(detectedType));
            }

            this.sampleCount = 1;
            lastIndex = index;
            index++;
        }

        this.sampleCount = 0;
        if (lastIndex < list.size() - 1) {
            double steps = 0.0;
            double speedSum = 0.0;
            double activitySum = 0.0;
            double moveabilitySum = 0.0;

            for (; lastIndex < list.size(); lastIndex++) {
                if (steps == 0.0) {
                    startTime = ((TrackPoint) list.get(lastIndex)).time;
                }

                speedSum = ((TrackPoint) list.get(lastIndex)).speed + speedSum;
                activitySum += (double) ((TrackPoint) list.get(lastIndex)).attTipo;
                moveabilitySum += (double) ((TrackPoint) list.get(lastIndex)).idTrack;
                steps += ((TrackPoint) list.get(lastIndex)).parziale;
                Long endTime = ((TrackPoint) list.get(lastIndex)).time;
                endTime.getClass();
                if (lastIndex == list.size() - 1) {
                    double count = this.sampleCount;
                    speedSum /= count;
                    activitySum /= count;
                    moveabilitySum /= count;
                    boolean detected;
                    int type;
                    if (activitySum > 2.5 && activitySum < 3.5) {
                        if (speedSum < 7.0 && moveabilitySum > 60.0) {
                            detected = true;
                            type = 4;
                        } else {
                            type = 0;
                            detected = false;
                        }
                        if (speedSum > 7.0 && speedSum < 13.0 && moveabilitySum > 60.0) {
                            detected = true;
                            type = 5;
                        }
                    } else {
                        type = 0;
                        detected = false;
                    }

                    if (activitySum < 1.5) {
                        if (speedSum < 7.0 && moveabilitySum > 60.0) {
                            detected = true;
                            type = 4;
                        }
                        if (speedSum > 7.0 && speedSum < 13.0 && moveabilitySum > 60.0) {
                            detected = true;
                            type = 5;
                        }
                    }

                    if (detected) {
                        segmentStarts.add(Long.valueOf(startTime));
                        segmentEnds.add(endTime);
                        segmentFlags.add(Boolean.valueOf(detected));
                        segmentTypes.add(Integer.valueOf(type));
                    }
                }

                this.sampleCount++;
            }
        }

        boolean hasSegments = segmentFlags.size() > 0;
        // sampleCount now serves as a cursor into the segment lists, starting at the first
        // segment.
        this.sampleCount = 0;

        for (int i = 0; i < list.size(); i++) {
            new HashMap();
            HashMap point = new HashMap();
            long time = ((TrackPoint) list.get(i)).time;
            if (hasSegments) {
                // The cursor moves forward by at most one segment per point, once the point's time
                // is past the current segment's end and a later segment exists; points inside
                // [start, end] take that segment's type as attTipo, and the rest keep their own.
                if (time > (Long) segmentEnds.get(this.sampleCount) && this.sampleCount < segmentStarts.size() - 1) {
                    this.sampleCount++;
                }
                if (time >= (Long) segmentStarts.get(this.sampleCount) && time <= (Long) segmentEnds.get(this.sampleCount)) {
                    ((TrackPoint) list.get(i)).attTipo = (Integer) segmentTypes.get(this.sampleCount);
                }
            }

            // Server keys do not all match the field names: distance carries time, step carries
            // parziale, atti carries attTipo, moveability carries idTrack and completed carries
            // attStatus.
            point.put("timezone", ((TrackPoint) list.get(i)).timezone);
            point.put("created_at", ((TrackPoint) list.get(i)).timestamp);
            point.put("distance", ((TrackPoint) list.get(i)).time);
            point.put("lat", ((TrackPoint) list.get(i)).latitude);
            point.put("lng", ((TrackPoint) list.get(i)).longitude);
            point.put("precision", ((TrackPoint) list.get(i)).precision);
            point.put("alt", ((TrackPoint) list.get(i)).altitude);
            point.put("step", ((TrackPoint) list.get(i)).parziale);
            int activity = ((TrackPoint) list.get(i)).attTipo;
            int activityChange = ((TrackPoint) list.get(i)).chgAtt;
            point.put("atti", activity);
            point.put("chg_atti", activityChange);
            point.put("velocity", ((TrackPoint) list.get(i)).speed);
            point.put("moveability", ((TrackPoint) list.get(i)).idTrack);
            point.put("completed", ((TrackPoint) list.get(i)).attStatus);
            points.add(point);
        }

        // Only the first slot is used: the kcalburned preference written by computeCalories goes
        // out as gainup.
        int[] kcal = {this.prefs.getInt("kcalburned", 0), 0};
        int trackNr = this.prefs.getInt("tracknr", 0);
        final JSONArray array = new JSONArray(points);
        JSONObject body = new JSONObject();

        // A JSONException from any put is swallowed, so a failure leaves the body with just the
        // keys added before it.
        try {
            body.put("tracknr", trackNr);
            body.put("iduser", this.userToken);
            body.put("lotrack258", array);
            body.put("kcalbike", 0);
            body.put("kcalwalk", 0);
            body.put("kcalrun", 0);
            // The stored totals are copied into the fields before being added; km values are read
            // as floats and widened to double.
            this.timeBike = this.prefs.getLong("time_bike", 0L);
            this.timeRun = this.prefs.getLong("time_run", 0L);
            this.prefs.getLong("time_glob", 0L);
            this.timeWalk = this.prefs.getLong("time_walk", 0L);
            this.timeStill = this.prefs.getLong("time_still", 0L);
            this.timeDrive = this.prefs.getLong("time_drive", 0L);
            this.timeEdrive = this.prefs.getLong("time_edrive", 0L);
            this.kmBike = this.prefs.getFloat("km_bike", 0.0F);
            this.kmRun = this.prefs.getFloat("km_run", 0.0F);
            this.prefs.getFloat("km_glob", 0.0F);
            this.kmWalk = this.prefs.getFloat("km_walk", 0.0F);
            this.kmStill = this.prefs.getFloat("km_still", 0.0F);
            this.kmDrive = this.prefs.getFloat("km_drive", 0.0F);
            this.prefs.getFloat("km_edrive", 0.0F);
            body.put("gainup", kcal[0]);
            body.put("dist_run", this.kmRun);
            body.put("dist_bike", this.kmBike);
            body.put("dist_walk", this.kmWalk);
            body.put("dist_drive", this.kmDrive);
            body.put("dist_still", this.kmStill);
            body.put("time_bike", this.timeBike);
            body.put("time_run", this.timeRun);
            body.put("time_walk", this.timeWalk);
            body.put("time_drive", this.timeDrive);
            body.put("time_edrive", this.timeEdrive);
            body.put("time_still", this.timeStill);
        } catch (Exception ex) {
        }

        try {
            int length = array.toString().getBytes(StandardCharsets.UTF_8).length;
        } catch (Exception ex) {
        }

        final long now = System.currentTimeMillis();
        final SharedPreferences.Editor editor = this.prefs.edit();
        // Method 1 is Volley's POST; the success listener gets a preferences editor and the send
        // time, and the error listener gets the same editor.
        Request request = new JsonPostRequest(1, "https://api.tracker.example/insertrackOneShot.php",
                body, new TracksResponseListener(this, editor, now), new MultiHandler(this, editor), 0);
        // 50 s timeout with one retry; Volley grows the timeout by timeout times the multiplier,
        // so the retry may wait up to 100 s.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        // The request joins the shared queue from RequestQueues, so this method returns before the
        // server answers.
        RequestQueues.getInstance(this.getContext()).add(request);
    }

    public final void hideStatsViews() {
        binding.walkButton.setVisibility(View.GONE);
        binding.bikeButton.setVisibility(View.GONE);
        binding.runButton.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 1 is SCREEN_ORIENTATION_PORTRAIT.
        getActivity().setRequestedOrientation(1);
        View view = inflater.inflate(2131558585, container, false);
        binding = MobilityBinding.bind(view);

        polylines = new ArrayList();
        // Identity and track number come from the app preferences, falling back to empty strings
        // and 0 when unset.
        prefs = PreferencesHelper.getPreferences(getActivity());
        username = prefs.getString("username", "");
        userToken = prefs.getString("token", "");
        trackNumber = this.prefs.getInt("tracknr", 0);
        FragmentActivity activity = getActivity();
        requestQueue = new CallbackHandler(activity);
        new ArrayList();
        // The map fragment may not be found at this point; onViewCreated looks it up again while
        // this is null.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(2131362976);
        uiHandler = new Handler(Looper.getMainLooper());
        cacheManager = new ActionHandler(getContext());
        mapStore = new TypedResponseHandler(getContext(), 8);
        chronoStarted = this.prefs.getBoolean("chronostarted", false);
        binding.chronoButton.setVisibility(View.VISIBLE);
        // Each click target gets a MobilityClickListener with its own code, and across this method
        // the codes 0 to 19 are each used exactly once.
        binding.chronoIcon.setOnClickListener(new MobilityClickListener(this, 10));
        adapter = new RecordAdapter(getActivity(), new MobilityListener(this));
        binding.bottomBar.menuTab.setOnClickListener(new MobilityClickListener(this, 14));
        binding.bottomBar.mobilityTab.setImageResource(2131230856);
        binding.bottomBar.mobilityTab.setOnClickListener(new MobilityClickListener(this, 15));
        binding.bottomBar.chatTab.setOnClickListener(new MobilityClickListener(this, 16));
        binding.bottomBar.walletTab.setOnClickListener(new MobilityClickListener(this, 17));
        binding.chronoButton.setOnClickListener(new MobilityClickListener(this, 18));
        binding.bottomBar.recordTab.setTag("0");
        binding.bottomBar.recordTab.setOnClickListener(new MobilityClickListener(this, 19));
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        lastDistance = 0.0D;
        locale = Locale.ITALY;
        integerFormat = NumberFormat.getInstance(locale);
        integerFormat.setMaximumFractionDigits(0);
        integerFormat.setMinimumFractionDigits(0);
        oneDecimalFormat = NumberFormat.getInstance(locale);
        oneDecimalFormat.setMaximumFractionDigits(1);
        oneDecimalFormat.setMinimumFractionDigits(1);
        twoDecimalFormat = NumberFormat.getInstance(locale);
        twoDecimalFormat.setMaximumFractionDigits(2);
        twoDecimalFormat.setMinimumFractionDigits(2);
        threeDecimalFormat = NumberFormat.getInstance(locale);
        threeDecimalFormat.setMaximumFractionDigits(3);
        threeDecimalFormat.setMinimumFractionDigits(3);
        fourDecimalFormat = NumberFormat.getInstance(locale);
        fourDecimalFormat.setMaximumFractionDigits(4);
        fourDecimalFormat.setMinimumFractionDigits(4);
        // Calendar fields 5, 11, 12, 13 and 14 are DATE, HOUR_OF_DAY, MINUTE, SECOND and
        // MILLISECOND; adding 0 days and zeroing the rest yields today's local midnight.
        todayCalendar = Calendar.getInstance();
        todayCalendar.add(5, 0);
        todayCalendar.set(11, 0);
        todayCalendar.set(12, 0);
        todayCalendar.set(13, 0);
        todayCalendar.set(14, 0);
        todayStartMillis = todayCalendar.getTimeInMillis();
        viewModel = new ViewModelProvider(this).get(TrackViewModel3.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("idpas", "");
            // Only 12 and values of 30 or more change mode; everything else, including 1, 2 and
            // -1, leaves it at 0.
            int choice = arguments.getInt("myscelta", 0);
            if (choice != 1 && choice != 2 && choice != -1) {
                if (choice == 12) {
                    this.mode = 12;
                    this.followName = arguments.getString("followname", "");
                    this.startLat = arguments.getDouble("lat", 0.0D);
                    this.startLng = arguments.getDouble("lng", 0.0D);
                    this.startDate = arguments.getString("startdate", "");
                } else if (choice >= 30) {
                    this.mode = choice;
                    View clusterPanel = binding.clusterPanel;
                    // In cluster modes the cluster panel's visibility is flipped, so it opens if
                    // it started hidden.
                    if (clusterPanel.getVisibility() == View.VISIBLE) {
                        clusterPanel.setVisibility(View.GONE);
                    } else {
                        clusterPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (this.mode == 12) {
            // Follow mode shows the follow panel with the followed name and tags the follow button
            // 0; other modes show the tracking panel.
            binding.followPanel.setVisibility(View.VISIBLE);
            binding.statsPanel.setVisibility(View.GONE);
            binding.trackingPanel.setVisibility(View.GONE);
            binding.followNameText.setText(followName);
            binding.followButton.setTag("0");
        } else {
            binding.followPanel.setVisibility(View.GONE);
            binding.statsPanel.setVisibility(View.GONE);
            binding.trackingPanel.setVisibility(View.VISIBLE);
            binding.headerText.setTextColor(getActivity().getResources().getColor(2131099841));
        }

        ApiRepository dao = viewModel.repository.apiRepository;
        // Room LiveData over livetrack: the query reruns whenever the table changes and emits the
        // newest row, by highest uid, that passes every filter, e.g. a row with precision 250 is
        // skipped; it is observed only for the view's lifetime.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * FROM livetrack where deltatime<120000 and precision<200 and parziale<0.2 and speed>=0 and idtrack>60 order by uid desc limit 1", 0);
        ((RoomDatabase) dao.database).getInvalidationTracker()
                .createLiveData(new String[]{"livetrack"}, new app.tracking2.QueryCallable(dao, query, 5))
                .observe(this.getViewLifecycleOwner(), new MobilityObserver(this, 7));
        binding.followButton.setOnClickListener(new MobilityClickListener(this, 0));
        binding.infoButton.setOnClickListener(new MobilityClickListener(this, 1));
        binding.actionButton.setOnClickListener(new MobilityClickListener(this, 2));
        this.prefs.getInt("kcalburned", 0);
        binding.historyButton.setOnClickListener(new MobilityClickListener(this, 3));
        binding.calendarButton.setOnClickListener(new MobilityClickListener(this, 4));
        currentLatLng = new LatLng(0.0D, 0.0D);
        binding.layersButton.setTag("0");
        hideStatsViews();
        binding.statsButton.setOnClickListener(new MobilityClickListener(this, 5));
        binding.layersButton.setOnClickListener(new MobilityClickListener(this, 6));
        binding.walkButton.setOnClickListener(new MobilityClickListener(this, 7));
        binding.bikeButton.setOnClickListener(new MobilityClickListener(this, 8));
        binding.runButton.setOnClickListener(new MobilityClickListener(this, 9));
        binding.emptyLayout.setOnClickListener(new MobilityClickListener(this, 11));
        binding.emptyLayout.setVisibility(View.GONE);
        if (this.mode == 12) {
            binding.followPanel.setVisibility(View.VISIBLE);
            binding.statsPanel.setVisibility(View.GONE);
        } else {
            binding.followPanel.setVisibility(View.GONE);
            binding.statsPanel.setVisibility(View.GONE);
            binding.trackingPanel.setVisibility(View.VISIBLE);
        }

        // Slot 5 of routeColors is left at 0.
        int[] colors = this.routeColors;
        colors[0] = ContextCompat.getColor(getContext(), 2131099979);
        colors[1] = ContextCompat.getColor(getContext(), 2131099823);
        colors[2] = ContextCompat.getColor(getContext(), 2131099829);
        colors[3] = ContextCompat.getColor(getContext(), 2131099992);
        colors[4] = ContextCompat.getColor(getContext(), 2131099991);
        // The main line starts empty, so the first loadTracks counts no points as drawn and passes
        // the whole day to drawTracks.
        PolylineOptions line = new PolylineOptions();
        line.geodesic(true);
        line.width(12.0F);
        line.color(colors[0]);
        this.polylineOptions = line;

        binding.clusterPanel.setAnimation(AnimationUtils.loadAnimation(this.getContext(), com.branotec.movecoin2.R.anim.bottom_up));
        // The list gets the adapter and a vertical LinearLayoutManager; drawTracks later replaces
        // the adapter's items.
        binding.tracksList.setAdapter(this.adapter);
        RecyclerView tracksList = binding.tracksList;
        tracksList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        RecyclerView.Adapter recordAdapter = this.adapter;
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }

        binding.recordsText.setOnClickListener(new MobilityClickListener(this, 12));
        binding.closeButton.setOnClickListener(new MobilityClickListener(this, 13));
        new ArrayList();
        viewModel.getLiveTrackRoutes().observe(this.getViewLifecycleOwner(), new MobilityObserver(this, 6));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Track number, weight and birth year are reread on each resume, so values changed
        // elsewhere in the app apply here.
        this.trackNumber = this.prefs.getInt("tracknr", 0);
        this.selectedIndex = 0;
        this.userWeight = this.prefs.getInt("userweight", 70);
        this.birthYear = this.prefs.getInt("birthyear", 1970);
        this.binding.emptyLayout.setVisibility(View.GONE);
        if (this.mode == 12) {
            this.binding.followPanel.setVisibility(View.VISIBLE);
            this.binding.statsPanel.setVisibility(View.GONE);
        } else {
            this.binding.followPanel.setVisibility(View.GONE);
            this.binding.statsPanel.setVisibility(View.GONE);
            this.binding.trackingPanel.setVisibility(View.VISIBLE);
        }

        if (this.prefs.getBoolean("droneactive", false)) {
            this.binding.bottomBar.droneTab.setVisibility(View.VISIBLE);
        } else {
            this.binding.bottomBar.droneTab.setVisibility(View.GONE);
        }

        this.binding.bottomBar.recordTab.setVisibility(View.VISIBLE);
        this.binding.bottomBar.walletTab.setVisibility(View.VISIBLE);
        this.binding.bottomBar.homeTab.setVisibility(View.VISIBLE);
        this.binding.bottomBar.droneTab.setVisibility(View.VISIBLE);
        this.binding.bottomBar.profileTab.setVisibility(View.VISIBLE);
        this.binding.bottomBar.chatTab.setVisibility(View.GONE);
        this.binding.bottomBar.recordTab.setVisibility(View.GONE);
        int kcalBurned = this.prefs.getInt("kcalburned", 0);
        int weight = this.prefs.getInt("userweight", 70);
        this.birthYear = this.prefs.getInt("birthyear", 1970);
        int height = this.prefs.getInt("userheight", 170);
        int gender = this.prefs.getInt("gender", 1);
        // Age is the difference of calendar years, ignoring whether the birthday has already
        // passed.
        int age = Calendar.getInstance().get(1) - this.birthYear;
        // Mifflin-St Jeor basal metabolic rate
        int basalRate = (int) (gender == 1
                ? height * 6.25 + weight * 10 - age * 5 + 5.0
                : height * 6.25 + weight * 10 - age * 5 - 161.0);

        ArrayList requests = new ArrayList();
        HashMap request = new HashMap();
        request.put("id_user", this.userToken);
        request.put("dayrif", "2020-05-05");
        request.put("weight", String.valueOf(weight));
        // metab is the basal rate times 1.1, truncated: gender 1, 170 cm, 70 kg and age 50 give
        // 1062.5 + 700 - 250 + 5 = 1517.5, cast to 1517, then 1668.
        request.put("metab", String.valueOf((int) (basalRate * 1.1)));
        request.put("kcaltot", String.valueOf(kcalBurned));
        requests.add(request);
        JSONArray array = new JSONArray(requests);
        JSONObject body = new JSONObject();

        try {
            body.put("rou654", array);
        } catch (Exception ex) {
        }

        this.requestQueue.enqueueBearerRequest(this.getActivity(), body, "https://api.tracker.example/upday.php", new MobilityLocationListener(this));
        // Tracks are redrawn only once the map exists; before that onMapReady does the first load.
        // Unlike onMapReady, mode 12 is not excluded here, but in that mode loadTracks hands
        // drawTracks an empty list.
        if (this.googleMap != null) {
            int currentMode = this.mode;
            if (currentMode < 30 || currentMode > 32) {
                this.loadTracks(this.todayStartMillis);
            }
        }

        if (this.mode == 12) {
            this.loadDroneData();
        }

        // The owner comparison makes the observers guarded by firstResume register once per view;
        // without it each resume would add another observer to the same LiveData, while a
        // recreated view registers again because its owner differs.
        boolean firstResume = this.observedOwner != this.getViewLifecycleOwner();
        this.observedOwner = this.getViewLifecycleOwner();
        if (firstResume) ((ParametriRepository) this.viewModel.repository.tracksDao).observeParametri().observe(this.getViewLifecycleOwner(), new MobilityObserver(this, 4));
        TrackViewModel3 model = this.viewModel;
        TrackRepository repository = model.repository;
        // moveData is replaced on each resume, so the observer below attaches to a new LiveData
        // every time and needs no guard.
        repository.moveData = new MutableLiveData();
        SharedPreferences repositoryPrefs = repository.prefs;
        if (repositoryPrefs != null) {
            String token = repositoryPrefs.getString("token", "");
            // The move request is sent only when the repository's own preferences hold a non-empty
            // token.
            if (token.length() != 0) {
                ArrayList moveRequests = new ArrayList();
                HashMap moveRequest = new HashMap();
                moveRequest.put("id_user", token);
                moveRequests.add(moveRequest);
                JSONArray moveArray = new JSONArray(moveRequests);
                JSONObject moveBody = new JSONObject();

                try {
                    moveBody.put("rou654", moveArray);
                } catch (Exception ex) {
                }

                CallbackHandler moveHandler = new CallbackHandler(repository, 18);
                repository.apiClient.enqueueBearerRequest(repository.context, moveBody, "https://api.tracker.example/getmove.php", moveHandler);
            }
        }

        (model.moveLiveData = repository.moveData).observe(this.getViewLifecycleOwner(), new MobilityObserver(this, 5));
        this.chronoStarted = this.prefs.getBoolean("chronostarted", false);
        int trackNr = this.prefs.getInt("tracknr", 0);
        if (firstResume) this.viewModel.getLiveTrackRoutes().observe(this.getViewLifecycleOwner(), new TrackDataObserver(this, trackNr, 0));
        // The chronometer button is shown in both states; only its icon and label follow
        // chronoStarted.
        if (!this.chronoStarted) {
            this.binding.chronoButton.setVisibility(View.VISIBLE);
            ImageView icon = this.binding.chronoIcon;
            Resources resources = this.getContext().getResources();
            icon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230917, null));
            this.binding.chronoText.setText(this.getResources().getString(2132018220));
        } else {
            this.binding.chronoButton.setVisibility(View.VISIBLE);
            ImageView icon = this.binding.chronoIcon;
            Resources resources = this.getContext().getResources();
            icon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230921, null));
            this.binding.chronoText.setText(this.getResources().getString(2132018468));
        }

        this.prefs.getFloat("dist_filtered", 0.0F);
        // The updater is created anew and kept in updateRunnable so onPause and onDestroy can
        // cancel it.
        this.uiHandler.postDelayed(this.updateRunnable = new MobilityUpdater(this, 0), this.updateIntervalMs);
    }

    /**
     * Uses blocking HttpURLConnection I/O, which Android rejects on the main thread, so it must be
     * called from a worker thread.
     */
    public final void uploadVocalFollower(String path, String follower) {
        HttpURLConnection connection = null;
        upload:
        {
            FileInputStream fileStream;
            DataOutputStream outputStream;
            try {
                // The file is opened before the connection, so a missing file leaves connection
                // null and the method returns right after the labelled block.
                fileStream = new FileInputStream(new File(path));
                connection = (HttpURLConnection) new URL("https://api.tracker.example/vocalfollower.php").openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                // Multipart body with boundary *****: each field is written as --*****, a
                // Content-Disposition line naming it, a blank line and the value, then comes the
                // file part named uploadedfile, and --*****-- closes the body.
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                outputStream = new DataOutputStream(connection.getOutputStream());
                long duration = (System.currentTimeMillis() - this.recordStartTime) / 1000L;
                // Fields come from a HashMap, so their order in the body is not fixed.
                HashMap<String, String> fields = new HashMap<>();
                fields.put("id_user", this.userToken);
                fields.put("nickname", this.username);
                fields.put("follower", follower);
                fields.put("duration", String.valueOf(duration));

                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    outputStream.writeBytes("--" + "*****" + "\r\n");
                    outputStream.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
                    outputStream.writeBytes("\r\n");
                    outputStream.writeBytes(entry.getValue());
                    outputStream.writeBytes("\r\n");
                }

                outputStream.writeBytes("--" + "*****" + "\r\n");
                outputStream.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + path + "\"\r\n");
                outputStream.writeBytes("\r\n");
                // The file is streamed in chunks of at most 1 MiB, sized from what available()
                // reports, and the loop ends when read returns 0 or less.
                int chunkSize = Math.min(fileStream.available(), 1048576);
                byte[] buffer = new byte[chunkSize];

                for (; fileStream.read(buffer, 0, chunkSize) > 0; chunkSize = Math.min(fileStream.available(), 1048576)) {
                    outputStream.write(buffer, 0, chunkSize);
                }

                outputStream.writeBytes("\r\n");
                outputStream.writeBytes("--" + "*****" + "--" + "\r\n");
            } catch (IOException ex) {
                // Any I/O failure while writing leaves the labelled block, skipping the response
                // read and the stream closing inside it.
                break upload;
            }

            try {
                // Asking for the response message completes the request.
                connection.getResponseMessage();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            try {
                fileStream.close();
                outputStream.flush();
                outputStream.close();
            } catch (IOException ex) {
            }
        }

        if (connection == null) {
            return;
        }

        try {
            DataInputStream inputStream = new DataInputStream(connection.getInputStream());

            // The response body is read to the end and discarded.
            while (inputStream.readLine() != null) {
            }

            inputStream.close();
        } catch (IOException ex) {
        }
    }

    // Estimates ascent and burned calories from the altitude profile of the track
    public final void computeCalories(List trackData) {
        int size = trackData.size();
        // Fewer than six points leave the ascent and kcal views and the kcalburned preference
        // unchanged.
        if (size < 6) {
            return;
        }

        this.smoothedSpeeds = new LinkedList();
        // The starting reference altitude is the first point's, or the second point's when the
        // first reads 0.
        int referenceAltitude = ((TrackPoint) (((TrackPoint) trackData.get(0)).altitude == 0 ? trackData.get(1) : trackData.get(0))).altitude;
        double altitudeSum = 0.0;
        for (int i = 0; i < trackData.size(); i++) {
            altitudeSum += (double) ((TrackPoint) trackData.get(i)).altitude;
        }

        double mean = altitudeSum / trackData.size();
        double squareSum = 0.0;
        for (int i = 0; i < trackData.size(); i++) {
            double difference = ((TrackPoint) trackData.get(i)).altitude - mean;
            squareSum += (((TrackPoint) trackData.get(i)).altitude - mean) * difference;
        }

        // Population standard deviation of all altitudes; the int cast applies before the
        // division, so deviation 57.9 gives 57 / 10 = 5 and 123.4 gives 12, and anything under 50
        // ends at the minimum of 5.
        double deviation = Math.sqrt(squareSum / trackData.size());
        if ((this.windowSize = (int) deviation / 10) < 5) {
            this.windowSize = 5;
        }

        int window = this.windowSize;
        double lastPeak = referenceAltitude;
        // Replace altitude jumps larger than the standard deviation with the previous value
        for (int i = 1; i < size; i++) {
            int current = ((TrackPoint) trackData.get(i)).altitude;
            int previous = ((TrackPoint) trackData.get(i - 1)).altitude;
            // Points are changed in place, so the caller's list keeps the flattened altitudes.
            if (Math.abs(current - previous) > deviation) {
                ((TrackPoint) trackData.get(i)).altitude = previous;
            }
        }

        this.smoothedSpeeds.clear();
        double startAltitude = ((TrackPoint) trackData.get(0)).altitude;
        Math.exp(-0.00011856 * startAltitude);
        Math.pow(0.0, 2.0);
        // Per-kilometre factors indexed by slopeIndex, the first table for walking and the second
        // for running; each scored stretch adds weight × km × factor × 1.35.
        double[] slopeTableA = {0.83, 0.77, 0.63, 0.52, 0.31, 0.19, 0.39, 1.12, 1.93, 2.7, 3.04, 3.53, 4.15};
        double[] slopeTableB = {0.94, 0.83, 0.67, 0.58, 0.41, 0.46, 0.91, 1.38, 2.13, 3.0, 3.45, 4.03, 4.53};
        int samples = 0;
        int elapsed = 0;
        int bikeCount = 0;
        int walkCount = 0;
        int runCount = 0;
        double ascent = 0.0;
        double kcal = 0.0;
        double distance = 0.0;
        double windowSum = 0.0;

        for (int i = 1; i < size; i++) {
            double step = ((TrackPoint) trackData.get(i)).parziale;
            int current = ((TrackPoint) trackData.get(i)).altitude;
            int previousIndex = i - 1;
            int previous = ((TrackPoint) trackData.get(previousIndex)).altitude;
            // A change of idRoute starts a new route: the accumulators, the window and the peak
            // restart from that point's altitude, so no stretch spans two routes.
            if (((TrackPoint) trackData.get(i)).idRoute != ((TrackPoint) trackData.get(previousIndex)).idRoute) {
                referenceAltitude = ((TrackPoint) trackData.get(i)).altitude;
                this.smoothedSpeeds.clear();
                startAltitude = ((TrackPoint) trackData.get(i)).altitude;
                samples = 0;
                distance = 0.0;
                windowSum = 0.0;
                elapsed = 0;
                bikeCount = 0;
                walkCount = 0;
                runCount = 0;
                step = 0.0;
                lastPeak = referenceAltitude;
            } else {
                samples++;
                // The reference altitude follows a reading only when it moved 3 m or less since
                // the previous point; larger steps keep the old reference.
                if (Math.abs(current - previous) <= 3) {
                    referenceAltitude = ((TrackPoint) trackData.get(i)).altitude;
                }
            }

            double smoothed = referenceAltitude;
            windowSum += smoothed;
            this.smoothedSpeeds.add(Double.valueOf(smoothed));
            // The window keeps the latest values with their running sum; once samples reaches
            // windowSize the smoothed altitude is the window mean, e.g. 100 to 104 in a window of
            // 5 give 102, and before that the raw reference is used.
            if (this.smoothedSpeeds.size() > window) {
                windowSum -= (Double) this.smoothedSpeeds.remove();
            }

            if (samples >= this.windowSize) {
                if (window > 0) {
                    smoothed = windowSum / window;
                } else {
                    smoothed = 0.0;
                }
            }

            distance += step;
            elapsed = ((TrackPoint) trackData.get(i)).deltaTime.intValue() + elapsed;
            int activity = ((TrackPoint) trackData.get(i)).attTipo;
            // attTipo 2, 4 and 5 count as bike, walk and run; other values count toward none of
            // them.
            if (activity == 2) {
                bikeCount++;
            } else if (activity == 4) {
                walkCount++;
            } else if (activity == 5) {
                runCount++;
            }

            int dominantActivity;
            // Bike or run wins only with strictly more samples than both others, otherwise any
            // walk sample makes it walking; bike 2, run 2, walk 0 gives -1 and adds no calories.
            if (bikeCount > runCount && bikeCount > walkCount) {
                dominantActivity = 2;
            } else if (runCount > bikeCount && runCount > walkCount) {
                dominantActivity = 5;
            } else if (walkCount > 0) {
                dominantActivity = 4;
            } else {
                dominantActivity = -1;
            }

            // A stretch is scored once its summed parziale passes 0.1, treated as km since it is
            // multiplied by 1000 for metres; walking 12 m up over 0.15 gives slope 0.08, index 7,
            // factor 1.12, so 70 kg adds 70 × 0.15 × 1.12 × 1.35 ≈ 15.9 kcal.
            if (distance > 0.1) {
                double rise = smoothed - startAltitude;
                double meters = distance * 1000.0;
                double slope = rise / meters;
                if (dominantActivity == 2) {
                    // For cycling a descent counts as flat ground.
                    if (rise < 0.0) {
                        slope = 0.0;
                    }
                    double seconds = elapsed;
                    Math.pow(meters / (seconds / 1000.0) + 0.0, 2.0);
                    Math.cos(Math.atan(slope));
                    double climb = (slope + 0.01) * this.userWeight;
                    double pace = distance / seconds / 24.0;
                    double speedMs = pace / 3.6;
                    kcal = speedMs * 9.81 * (0.021 * pace / 3.6 * pace / 3.6 * speedMs) * (elapsed * 86400L) / 1000.0 / 1.11631 + climb + kcal;
                } else if (dominantActivity == 4) {
                    double factor = slopeTableA[slopeIndex(slope)];
                    kcal += this.userWeight * distance * factor * 1.35;
                } else if (dominantActivity == 5) {
                    double factor = slopeTableB[slopeIndex(slope)];
                    kcal += this.userWeight * distance * factor * 1.35;
                }

                // After scoring, the next stretch starts from the current smoothed altitude with
                // distance, time and counts cleared.
                startAltitude = smoothed;
                distance = 0.0;
                elapsed = 0;
                bikeCount = 0;
                walkCount = 0;
                runCount = 0;
            }

            double threshold = 10;
            double lowerBound = lastPeak - threshold;
            // Ascent uses a 10 m dead band: peak 100 then 112 adds 12 and moves the peak to 112,
            // then 105 changes nothing, then 101 is more than 10 below and lowers the peak to 101
            // without adding.
            if (smoothed > lastPeak + threshold) {
                ascent = smoothed - lastPeak + ascent;
                lastPeak = smoothed;
            }
            lastPeak = smoothed < lowerBound ? smoothed : lastPeak;
        }

        this.binding.ascentText.setText(this.integerFormat.format(ascent));
        this.binding.kcalText.setText(this.integerFormat.format(kcal));
        SharedPreferences.Editor editor = this.prefs.edit();
        // Calories are truncated to int into kcalburned, which uploadTracks sends as gainup and
        // onResume as kcaltot.
        editor.putInt("kcalburned", (int) kcal);
        editor.apply();
    }

    public final void drawTracks(ArrayList trackData) {
        // An empty list draws nothing; it only resets panel visibility, and only while the
        // chronometer runs.
        if (trackData.size() < 1) {
            if (this.chronoStarted) {
                ArrayList summaries = new ArrayList();
                TrackSummary summary = new TrackSummary();
                summary.uid = 0;
                long initTime = this.prefs.getLong("initime", 0L);
                long time = initTime == 0L ? System.currentTimeMillis() : initTime;
                summary.attStatus = -1;
                summary.endTime = time;
                summaries.add(summary);
                this.binding.emptyLayout.setVisibility(View.GONE);
                if (this.mode == 12) {
                    this.binding.followPanel.setVisibility(View.VISIBLE);
                    this.binding.statsPanel.setVisibility(View.GONE);
                } else {
                    this.binding.followPanel.setVisibility(View.GONE);
                    this.binding.statsPanel.setVisibility(View.GONE);
                    this.binding.trackingPanel.setVisibility(View.VISIBLE);
                }
            }

            return;
        }

        // The first route's color comes from its first point, e.g. idTrack 45 is below 60 and
        // selects routeColors[2].
        int firstMoveability = ((TrackPoint) trackData.get(0)).idTrack;
        int threshold = this.slowThreshold;
        int[] colors = this.routeColors;
        int color;
        if (firstMoveability < threshold) {
            color = colors[2];
        } else {
            color = colors[0];
        }

        ArrayList points = new ArrayList();
        if (this.polylines == null) {
            this.polylines = new ArrayList();
        }

        ArrayList summaries = new ArrayList();
        new LatLng(((TrackPoint) trackData.get(0)).latitude, ((TrackPoint) trackData.get(0)).longitude);
        new ColorDrawable(0);
        ((TrackPoint) trackData.get(0)).deltaTime = -1L;
        // State of the route being built: segmentCount counts the summaries opened so far, elapsed
        // sums deltaTime and distance sums parziale.
        int segmentCount = 0;
        long elapsed = 0L;
        double distance = 0.0;

        for (int i = 0; i < trackData.size(); i++) {
            LatLng position = new LatLng(((TrackPoint) trackData.get(i)).latitude, ((TrackPoint) trackData.get(i)).longitude);
            int segmentColor = ((TrackPoint) trackData.get(i)).idTrack < threshold ? colors[2] : colors[0];
            if (i > 0) {
                int previous = i - 1;
                // A change of idRoute closes the current route: its points become a 12 px polyline
                // in the color chosen at its start, an end marker goes on the previous point, a
                // start marker on this one, and the previous summary is finished.
                if (((TrackPoint) trackData.get(previous)).idRoute != ((TrackPoint) trackData.get(i)).idRoute) {
                    GoogleMap map = this.googleMap;
                    PolylineOptions line = new PolylineOptions();
                    line.addAll(points);
                    line.color(color);
                    line.width(12.0F);
                    map.addPolyline(line);
                    points.clear();
                    MarkerOptions startMarker = new MarkerOptions();
                    startMarker.position(position);
                    startMarker.icon(BitmapDescriptorFactory.fromResource(2131231770));
                    this.googleMap.addMarker(startMarker);
                    MarkerOptions endMarker = new MarkerOptions();
                    endMarker.position(new LatLng(((TrackPoint) trackData.get(previous)).latitude, ((TrackPoint) trackData.get(previous)).longitude));
                    endMarker.icon(BitmapDescriptorFactory.fromResource(2131231771));
                    this.googleMap.addMarker(endMarker);
                    // In a summary, startTime receives the route's summed deltaTime and speed its
                    // summed parziale, while endTime takes the time of the point where the next
                    // route begins.
                    if (segmentCount > 0) {
                        int last = segmentCount - 1;
                        ((TrackSummary) summaries.get(last)).endTime = ((TrackPoint) trackData.get(i)).time;
                        ((TrackSummary) summaries.get(last)).startTime = elapsed;
                        ((TrackSummary) summaries.get(last)).speed = distance;
                        ((TrackSummary) summaries.get(last)).attStatus = 0;
                    }

                    TrackSummary nextSummary = new TrackSummary();
                    nextSummary.uid = segmentCount;
                    nextSummary.attStatus = -1;
                    nextSummary.endTime = ((TrackPoint) trackData.get(i)).time;
                    summaries.add(nextSummary);
                    segmentCount++;
                    elapsed = 0L;
                    distance = 0.0;

                    // The next route's color is taken from its own first point.
                    color = segmentColor;
                }
            }

            points.add(position);
            if (i > 0) {
                distance = ((TrackPoint) trackData.get(i)).parziale + distance;
                elapsed = ((TrackPoint) trackData.get(i)).deltaTime + elapsed;
            } else {
                // The first point opens summary 0 with attStatus -1 and gets a start marker.
                if (summaries.size() > 0) {
                    ((TrackSummary) summaries.get(summaries.size() - 1)).attStatus = 0;
                }

                TrackSummary summary = new TrackSummary();
                summary.uid = segmentCount;
                ((TrackPoint) trackData.get(i)).time.getClass();
                summary.attStatus = -1;
                summary.endTime = ((TrackPoint) trackData.get(i)).time;
                summaries.add(summary);
                points = new ArrayList();
                MarkerOptions startMarker = new MarkerOptions();
                startMarker.position(position);
                startMarker.icon(BitmapDescriptorFactory.fromResource(2131231770));
                this.googleMap.addMarker(startMarker);
                segmentCount++;
                elapsed = 0L;
                distance = 0.0;
            }

            // At the last point the current summary gets its totals; it stays open with attStatus
            // -1 while the chronometer runs, otherwise it is closed and an end marker is placed.
            if (i == trackData.size() - 1) {
                int last = segmentCount - 1;
                ((TrackSummary) summaries.get(last)).endTime = ((TrackPoint) trackData.get(i)).time;
                ((TrackSummary) summaries.get(last)).startTime = elapsed;
                ((TrackSummary) summaries.get(last)).speed = distance;
                boolean started = this.chronoStarted;
                TrackSummary summary = (TrackSummary) summaries.get(last);
                if (!started) {
                    summary.attStatus = 0;
                    MarkerOptions endMarker = new MarkerOptions();
                    endMarker.position(position);
                    endMarker.icon(BitmapDescriptorFactory.fromResource(2131231771));
                    this.googleMap.addMarker(endMarker);
                } else {
                    summary.attStatus = -1;
                }
            }
        }

        // Flushes the last route's points; googleMap is used without a check, so onMapReady must
        // have run.
        GoogleMap map = this.googleMap;
        PolylineOptions line = new PolylineOptions();
        line.addAll(points);
        line.color(color);
        line.width(12.0F);
        map.addPolyline(line);
        if (this.googleMap != null) {
            trackData.size();
        }

        if (summaries.size() == 0) {
            this.binding.tracksList.setAdapter(null);
        } else {
            if (this.binding.tracksList.getAdapter() == null) {
                this.binding.tracksList.setAdapter(this.adapter);
            }

            // Summaries are sorted with ItemComparator 0 and become the adapter's items.
            Collections.sort(summaries, new ItemComparator(0));
            this.binding.emptyLayout.setVisibility(View.GONE);
            if (this.mode == 12) {
                this.binding.followPanel.setVisibility(View.VISIBLE);
                this.binding.statsPanel.setVisibility(View.GONE);
            } else {
                this.binding.followPanel.setVisibility(View.GONE);
                this.binding.statsPanel.setVisibility(View.GONE);
                this.binding.trackingPanel.setVisibility(View.VISIBLE);
            }

            RecordAdapter recordAdapter = this.adapter;
            recordAdapter.items = summaries;
            int[] positions = new int[summaries.size()];
            recordAdapter.notifyDataSetChanged();
            if (this.adapter != null) {
                // Both tasks run on one-thread executors, but get() blocks this thread until each
                // finishes, so they complete in order before the method returns.
                ExecutorService service = Executors.newSingleThreadExecutor();
                Future future = service.submit(new DbQueryTask(0, this, summaries));

                for (int pass = 0; pass == 0 || !future.isDone(); pass++) {
                    try {
                        Long result = (Long) future.get();
                    } catch (ExecutionException | InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }

                service.shutdown();
                ExecutorService requestService = Executors.newSingleThreadExecutor();
                Future requestFuture = requestService.submit(new QueryCallable(4));

                for (int pass = 0; pass == 0 || !requestFuture.isDone(); pass++) {
                    try {
                        List requests = (List) requestFuture.get();
                        if (requests.size() > 0) {
                            for (int i = 0; i < requests.size() - 1; i++) {
                                Double value;
                                if (i == 0) {
                                    value = ((Route) requests.get(i)).distance;
                                } else {
                                    ((Route) requests.get(i)).distance.getClass();
                                    value = ((Route) requests.get(i - 1)).distance;
                                }

                                value.getClass();
                                requests.size();
                            }
                        }
                    } catch (ExecutionException | InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }

                requestService.shutdown();
            }
        }
    }

    /**
     * Fetches the points from dayStart with DeferredCall and waits for them; calories are
     * recomputed over the whole list, then only points past those already on the main line go to
     * drawTracks, e.g. 40 drawn and 55 loaded passes points 40 to 54, and in mode 12 the list
     * passed stays empty.
     */
    public final void loadTracks(long dayStart) {
        final ExecutorService service = Executors.newSingleThreadExecutor();
        Future future = service.submit(new DeferredCall(1, dayStart));

        // Any exception from the fetch, computeCalories or drawTracks is caught and dropped.
        for (int pass = 0; pass == 0 || !future.isDone(); pass++) {
            try {
                List tracks = (List) future.get();
                if (tracks.size() > 0) {
                    new ArrayList();
                    ArrayList newPoints = new ArrayList();
                    int drawn = this.polylineOptions.getPoints().size();
                    int total = tracks.size();
                    System.currentTimeMillis();
                    this.computeCalories(tracks);
                    System.currentTimeMillis();
                    if (total > drawn) {
                        for (; drawn < tracks.size(); drawn++) {
                            if (this.mode != 12) {
                                newPoints.add((TrackPoint) tracks.get(drawn));
                            }
                        }

                        this.drawTracks(newPoints);
                    }
                }
            } catch (Exception ex) {
            }
        }

        service.shutdown();
    }

    /**
     * Requests the followed user's points for followName and startDate; a fresh pointsLiveData is
     * installed before the request, and MobilityObserver 3 watches it for the view's lifetime.
     */
    public final void loadDroneData() {
        TrackViewModel3 model = this.viewModel;
        String follower = this.followName;
        String start = this.startDate;
        model.pointsLiveData = new MutableLiveData();
        final Application application = model.application;
        // The token comes from preferences through the view model's application, not from
        // userToken.
        String token = PreferencesHelper.getPreferences(application).getString("token", "");

        ArrayList requests = new ArrayList();
        HashMap request = new HashMap();
        request.put("id_user", token);
        request.put("follower", follower);
        request.put("startdate", start);
        requests.add(request);
        JSONArray array = new JSONArray(requests);
        JSONObject body = new JSONObject();

        try {
            body.put("rou654", array);
        } catch (Exception ex) {
        }

        MultiTypeHandler handler = new MultiTypeHandler(model, 5);
        model.helper.enqueueBearerRequest(application, body, "https://api.tracker.example/getdronedata.php", handler);
        model.pointsLiveData.observe(this.getViewLifecycleOwner(), new MobilityObserver(this, 3));
    }

    /**
     * Only field defaults are set here; views, preferences and formats wait for onCreateView.
     */
    public Mobility() {
        new ArrayList();
        this.pendingCount = 0;
        this.mapReady = false;
        this.routeColors = new int[6];
        this.mode = 0;
        this.startLat = 0.0;
        this.startLng = 0.0;
        this.followName = "";
        this.startDate = "";
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");
        this.frameCount = 0;
        // Same idTrack cutoff of 60 as the livetrack query in onCreateView.
        this.slowThreshold = 60;
        this.selectedIndex = 0;
        this.trackNumber = 0;
        this.defaultZoom = 15.0F;
        this.updateIntervalMs = 1000;
        this.pendingTracks = new ArrayList();
        this.segments = new ArrayList();
        new ArrayList();
        this.followers = new ArrayList();
        this.markers = new ArrayList();
        new ArrayList();
        this.routeLines = new ArrayList();
        this.recordingPath = null;
        this.alphabet = "ABCDEFGHIJKLMNOP";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // appContext is set before onCreateView runs and is checked in onMapReady.
        this.appContext = context;
    }

    @Override
    public final void onDestroy() {
        Handler handler = this.uiHandler;
        if (handler != null) {
            // Removes the pending updater so it cannot run against a destroyed fragment.
            handler.removeCallbacks(this.updateRunnable);
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the updater while paused; onResume posts a new one.
        this.uiHandler.removeCallbacks(this.updateRunnable);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // ViewModelProvider returns the same TrackViewModel3 instance already obtained in
        // onCreateView, since the owner and class are unchanged.
        this.viewModel = new ViewModelProvider(this).get(TrackViewModel3.class);
        this.appContext = getContext();
        // Navigation.findNavController throws when the activity has no such nav host, and this
        // call sits outside the try below.
        this.preferenceStore = androidx.navigation.Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
        try {
            MapsInitializer.initialize(getActivity());
            SupportMapFragment fragment = this.mapFragment;
            SupportMapFragment target;
            // The child map fragment gets onCreate and onResume called directly before
            // getMapAsync, which later calls onMapReady; if anything here throws, the error is
            // printed and onMapReady is not reached.
            if (fragment != null) {
                fragment.onCreate(savedInstanceState);
                this.mapFragment.onResume();
                target = this.mapFragment;
            } else {
                (this.mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(2131362976)).onCreate(savedInstanceState);
                this.mapFragment.onResume();
                target = this.mapFragment;
            }
            target.getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
