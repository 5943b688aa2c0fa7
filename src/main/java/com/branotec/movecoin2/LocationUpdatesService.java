/*
 * Runs a foreground Android service that records a location track. Location results reach
 * onNewLocation, which seeds a previous point if needed, computes a straightness percentage in
 * computeSpeedPercent and then calls updateStats. updateStats turns each location into a
 * TrackPoint saved on background executors and adds to per-activity time and kilometre totals kept
 * in SharedPreferences. Activity Recognition transitions arrive as broadcasts at
 * MyTransitionsReceiver, which stores the latest activity type in the static currentActivity that
 * updateStats reads. onStartCommand starts or stops all of this according to the intent action,
 * and while the chronometer flag is set a one-second Timer runs a NotificationTimerTask; the other
 * methods rely on prefs, locale and the formats that onCreate, which Android calls first, sets up.
 */
package com.branotec.movecoin2;

import app.prefs.PreferencesHelper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.TextUtils;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationServices;

import com.branotec.movecoin2.utils.BettDatabase;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import app.accessibility.NotificationHelper;

import handlers.CompletionHandler;

import app.callbacks2.LocationSaver;
import listeners.TaskLogger;
import listeners.TaskNotifier;
import listeners.TaskReporter;

import app.tracking.LocationResultCallback;
import app.tracking.LastLocationListener;
import app.tracking.LiveTrackQuery;
import app.tracking.NotificationTimerTask;
import app.tracking.SpeedState;
import app.tracking.TrackPointSaver;
import app.tracking.TrackWriter;

import app.tracking2.ApiRepository;
import app.tracking2.RouteDao;
import app.tracking2.StatsRecord;
import app.tracking2.TrackPoint;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LocationUpdatesService extends Service {

    public NotificationManager channelManager;
    /**
     * Formats set up in onCreate with Locale.ITALY; twoDecimalFormat renders the kilometres in the
     * notification title, so 3.5 becomes "3,50".
     */
    public NumberFormat intFormat;
    public NumberFormat twoDecimalFormat;
    public NumberFormat threeDecimalFormat;
    public NumberFormat fourDecimalFormat;
    public NumberFormat sixDecimalFormat;
    public NumberFormat format1;
    public Locale locale;
    /**
     * Per-activity elapsed milliseconds, loaded from preferences in onCreate, increased by
     * updateStats with each location's time gap and written back after every update; timeGlobal
     * receives every gap, including gaps of activity types no bucket covers.
     */
    public long timeStill, timeWalk, timeRun, timeBike, timeDrive, timeEdrive, timeGlobal;
    /**
     * Matching kilometre totals, fed with segmentDistance in the same way and stored as floats in
     * preferences.
     */
    public double kmStill, kmWalk, kmBike, kmRun, kmDrive, kmEdrive, kmGlobal;
    /**
     * Age in milliseconds of the last handled location, or the largest stall already acted on in
     * buildNotification; buildNotification waits for the gap to grow by another 30 seconds beyond
     * it before restarting updates again.
     */
    public long lastFixGapMillis;
    public Context context;
    /**
     * Static editor shared by onCreate, the stop branch and updateStats; updateStats writes
     * through whichever editor was created last.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Sliding window of recent positions for computeSpeedPercent; its head is the oldest point,
     * from which the straight-line distance is measured.
     */
    public final LinkedList<Location> recentLocations = new LinkedList<>();
    /**
     * Segment lengths in kilometres paired with recentLocations; their sum is the path length the
     * straight-line distance is divided by.
     */
    public final LinkedList<Double> recentSpeeds = new LinkedList<>();
    /**
     * Recent speeds in km/h, capped at 15 entries, whose running sum is kept in
     * speedAverager.speed.
     */
    public final LinkedList<Double> speedWindow = new LinkedList<>();
    /**
     * updateStats sets this on the first location and replaces it at the end of each update that
     * does not return early, so afterwards it holds the previous location.
     */
    public Location firstLocation;
    public Timer timer;
    public NotificationManager notifManager;
    public NotificationCompat.Builder notificationBuilder;
    public Intent intent_stop;
    public PendingIntent pendingIntent_stop;
    /**
     * Running track distance in kilometres; updateStats reloads it from the "distanza" preference
     * before adding each segment, so the stored preference carries it from one call to the next.
     */
    public Double distanceTotal;
    /**
     * Kilometres between the previously stored position and the current location, recomputed by
     * each updateStats call.
     */
    public double segmentDistance;
    /**
     * Static route id read from "tracknr" on a start command and stamped on every saved TrackPoint
     * as idRoute.
     */
    public static int trackNumber;
    /**
     * Previous location for computeSpeedPercent and for the stall check in buildNotification; null
     * until the first location, when onNewLocation seeds it.
     */
    public Location lastLocation;
    /**
     * Code derived by updateStats from currentActivity and the average speed, stored as attTipo in
     * each TrackPoint.
     */
    public int activityCode = 0;
    /**
     * Holds the running sum of speedWindow; it is built with this service, and updateStats reaches
     * the window through its service field.
     */
    public final SpeedState speedAverager = new SpeedState(this);
    // tipo di attività dell'ultimo evento di transizione ricevuto
    public static int currentActivity = 3;

    public ApiRepository repository;
    public RouteDao remoteSource;

    public SharedPreferences prefs;
    public List pendingList;

    /**
     * True from a start command until the first location is handled; updateStats uses it to write
     * the track's opening point and then clears it.
     */
    public boolean tracking = false;
    public Calendar midnightCal;

    /**
     * Built once in onCreate and reused by every requestLocationUpdates call.
     */
    public LocationRequest locationRequest;
    /**
     * The same instance must be passed to removeLocationUpdates, otherwise delivery to it would
     * not stop.
     */
    public LocationResultCallback locationCallback;
    public FusedLocationProviderClient fusedLocationClient;


    /**
     * Set back to null after unregistering, so onDestroy does not call unregisterReceiver a second
     * time, which throws IllegalArgumentException for a receiver that is not registered.
     */
    public MyTransitionsReceiver transitionsReceiver;
    /**
     * Pattern for TrackPoint timestamps, formatted in the default time zone, whose id is saved
     * alongside.
     */
    public final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Riceve una nuova posizione; se manca l'ultima posizione la recupera dall'ultimo punto salvato
    public static void onNewLocation(LocationUpdatesService service, Location location) {
        // Records how old this location already is; buildNotification compares later gaps against
        // this value to decide when updates have stalled.
        service.lastFixGapMillis = System.currentTimeMillis() - location.getTime();
        // No previous point since the service started: computeSpeedPercent needs one, so it is
        // taken from the last saved TrackPoint via LiveTrackQuery mode 1.
        if (service.lastLocation == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future future = executor.submit(new LiveTrackQuery(service, 1));
            // future.get() blocks, so the body normally runs once and this thread waits for the
            // database query; the loop only repeats if get is interrupted before the task is done.
            for (int pass = 0; pass == 0 || !future.isDone(); pass++) {
                try {
                    TrackPoint lastPoint = (TrackPoint) future.get();
                    service.lastLocation = new Location("");
                    // No saved point: the location seeds itself, so the first measured distance is
                    // zero.
                    if (lastPoint == null) {
                        service.lastLocation.setLatitude(location.getLatitude());
                        service.lastLocation.setLongitude(location.getLongitude());
                    } else {
                        service.lastLocation.setLatitude(lastPoint.latitude);
                        service.lastLocation.setLongitude(lastPoint.longitude);
                    }
                    // computeSpeedPercent is evaluated before updateStats runs and, as a side
                    // effect, makes this location the new lastLocation.
                    service.updateStats(location, service.computeSpeedPercent(location));
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Each call creates its own single-thread executor; shutdown lets its thread end once
            // the finished task is gone.
            executor.shutdown();
            return;
        }
        service.updateStats(location, service.computeSpeedPercent(location));
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        this.context = getApplicationContext();
        prefs = PreferencesHelper.getPreferences(getApplicationContext());
        prefsEditor = prefs.edit();
        // Clears transient flags each time the service is created, so values left behind by a
        // process that died do not carry over.
        prefsEditor.putBoolean("sendingtracks", false);
        prefsEditor.putBoolean("ondestroy", false);
        prefsEditor.putBoolean("gpsmanager", false);
        prefsEditor.apply();

        repository = BettDatabase.getInstance(context).apiRepository();
        remoteSource = BettDatabase.getInstance(context).remoteSource();

        lastFixGapMillis = 0L;
        int birthYear = prefs.getInt("birthyear", 1900);
        int weightOfUser = prefs.getInt("userweight", 75);

        long previousTime = prefs.getLong("dayrimosso", 0);

        // Google Services Play : definisco fusedLocationClient dalla quale prendo la localizzazione
        int versionNumber = Build.VERSION.SDK_INT;
        // The callback created here is the instance later registered and removed in
        // onStartCommand; replacing it elsewhere would break removal.
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        this.locationCallback = new LocationResultCallback(this);
        if (distanceTotal == null) {
            distanceTotal = 0.0;
        }

        LocationRequest locationRequest = LocationRequest.create();
        this.locationRequest = locationRequest;

        // intervallo di 5 secondi, minimo 1 secondo, priorità alta, 10 metri
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(1000L);

        // Priority 100 is high accuracy; a 10 m smallest displacement suppresses updates closer
        // than that, and waitForAccurateLocation may briefly hold back initial low-accuracy
        // results.
        locationRequest.setPriority(100);
        LocationRequest locationRequest2 = this.locationRequest;
        locationRequest2.setSmallestDisplacement(10.0f);
        locationRequest2.setWaitForAccurateLocation(true);
        try {
            // Asks for the cached last location and hands the result to CompletionHandler; a
            // missing location permission raises SecurityException, which is swallowed so creation
            // continues.
            Task<Location> task = this.fusedLocationClient.getLastLocation();
            task.addOnCompleteListener(new CompletionHandler(this, 12));
        } catch (SecurityException e) {
        }
        if (this.distanceTotal == null) {
            this.distanceTotal = 0.0d;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Restores the per-activity totals so counting continues across service restarts;
        // kilometres are stored as floats and widened here.
        this.timeBike = this.prefs.getLong("time_bike", 0);
        this.timeRun = this.prefs.getLong("time_run", 0);
        this.timeGlobal = this.prefs.getLong("time_glob", 0);
        this.timeWalk = this.prefs.getLong("time_walk", 0);
        this.timeStill = this.prefs.getLong("time_still", 0);
        this.timeDrive = this.prefs.getLong("time_drive", 0);
        this.timeEdrive = this.prefs.getLong("time_edrive", 0);
        this.kmBike = (double) this.prefs.getFloat("km_bike", 0.0f);
        this.kmRun = (double) this.prefs.getFloat("km_run", 0.0f);
        this.kmGlobal = (double) this.prefs.getFloat("km_glob", 0.0f);
        this.kmWalk = (double) this.prefs.getFloat("km_walk", 0.0f);
        this.kmStill = (double) this.prefs.getFloat("km_still", 0.0f);
        this.kmDrive = (double) this.prefs.getFloat("km_drive", 0.0f);
        this.kmEdrive = (double) this.prefs.getFloat("km_edrive", 0.0f);

        String transition_action;
        // From Android 12 every PendingIntent must declare its mutability; this one is mutable
        // because Activity Recognition adds the transition result to the intent when it fires.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            transition_action = "movecoin.gpsservice.detected";
            Intent intent2 = new Intent(transition_action);
            // A mutable PendingIntent needs an explicit intent from Android 14 on.
            intent2.setPackage(getPackageName());
            int flag = PendingIntent.FLAG_MUTABLE;
            this.transitionPendingIntent = PendingIntent.getBroadcast(this, 0, intent2, flag);
        } else {
            transition_action = "movecoin.gpsservice.detected";
            Intent intent2 = new Intent(transition_action);

            int flag = 0;
            this.transitionPendingIntent = PendingIntent.getBroadcast(this, 0, intent2, flag);
        }
        // Listens for the same action the transition PendingIntent broadcasts; from API 33
        // registration goes through NotificationHelper.
        if (this.transitionsReceiver == null) {
            this.transitionsReceiver = new MyTransitionsReceiver();
            IntentFilter intentFilter = new IntentFilter("movecoin.gpsservice.detected");
            int versionNumber2 = android.os.Build.VERSION.SDK_INT;
            if (versionNumber2 >= 33) {
                BroadcastReceiver broadcastReceiver = this.transitionsReceiver;
                Context context3 = this;
                NotificationHelper.registerTransitionsReceiver(
                        context3, broadcastReceiver, intentFilter);
            } else {
                Intent intent1 = this.registerReceiver(this.transitionsReceiver, intentFilter);
            }
        }


        long integerTrackNumber = this.prefs.getLong("contarecord", 0);
        ArrayList mArray = new ArrayList();
        Object idtrack_listinetrace_array = new ArrayList();
        Object speedsArray = new ArrayList();
        Object highestSpeedsArray = new ArrayList();

        // All formats share Locale.ITALY, which uses a comma as decimal separator; equal minimum
        // and maximum fraction digits fix the number of decimals, so 3.5 becomes "3,50" in
        // twoDecimalFormat and "3,500" in threeDecimalFormat.
        this.intFormat = NumberFormat.getInstance(locale = Locale.ITALY);
        this.intFormat.setMaximumFractionDigits(0);
        this.intFormat.setMinimumFractionDigits(0);
        this.format1 = NumberFormat.getInstance(locale);
        this.format1.setMaximumFractionDigits(1);
        this.format1.setMinimumFractionDigits(1);
        this.twoDecimalFormat = NumberFormat.getInstance(locale);
        this.twoDecimalFormat.setMaximumFractionDigits(2);
        this.twoDecimalFormat.setMinimumFractionDigits(2);
        this.threeDecimalFormat = NumberFormat.getInstance(locale);
        this.threeDecimalFormat.setMaximumFractionDigits(3);
        this.threeDecimalFormat.setMinimumFractionDigits(3);
        this.fourDecimalFormat = NumberFormat.getInstance(locale);
        this.fourDecimalFormat.setMaximumFractionDigits(4);
        this.fourDecimalFormat.setMinimumFractionDigits(4);
        this.sixDecimalFormat = NumberFormat.getInstance(locale);
        this.sixDecimalFormat.setMaximumFractionDigits(6);
        this.sixDecimalFormat.setMinimumFractionDigits(6);

        // a mezzanotte
        this.midnightCal = Calendar.getInstance();
        // Calendar field 5 is DATE, and adding zero leaves the day unchanged; fields 11 to 14
        // (hour of day, minute, second, millisecond) set to zero give the start of today in the
        // default time zone.
        midnightCal.add(5, 0);
        midnightCal.set(11, 0);
        midnightCal.set(12, 0);
        midnightCal.set(13, 0);
        midnightCal.set(14, 0);

        this.channelManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Crea il Channel per le notifiche
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel createNamedChannel = NotificationHelper.createNamedChannel(
                    getResources().getString(2132017152)
            );
            channelManager.createNotificationChannel(createNamedChannel);
        }

        // mi faccio restituire un Calendar a mezzanotte corrente
        Calendar today_midnight = Calendar.getInstance();
        today_midnight.add(5, 0);
        today_midnight.set(11, 0);
        today_midnight.set(12, 0);
        today_midnight.set(13, 0);
        today_midnight.set(14, 0);
        // Two TrackWriter tasks for today's midnight, modes 1 and 0, each on its own single-thread
        // executor, so they may run concurrently; shutdown right after execute still lets the
        // submitted task finish.
        ExecutorService schedulers = Executors.newSingleThreadExecutor();
        TrackWriter trackWriter1 = new TrackWriter(this, today_midnight, 1);

        schedulers.execute(trackWriter1);
        schedulers.shutdown();
        ExecutorService schedulers2 = Executors.newSingleThreadExecutor();
        TrackWriter trackWriter2 = new TrackWriter(this, today_midnight, 0);

        schedulers2.execute(trackWriter2);
        schedulers2.shutdown();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Calcola il mezzanotte dalla data corrente
        context = this;
        // Recomputed on every start command so the calendar matches the day the command arrives.
        this.midnightCal = Calendar.getInstance();
        midnightCal.add(5, 0);
        midnightCal.set(11, 0);
        midnightCal.set(12, 0);
        midnightCal.set(13, 0);
        midnightCal.set(14, 0);

        String token = this.prefs.getString("token", "");

        String action = null;
        // A null intent, which Android passes when it recreates a START_STICKY service, skips both
        // branches and only reaches the timer logic below.
        if (intent != null) {
            // An intent without an action counts as a start request.
            if (intent.getAction() == null) {
                action = "ACTION_START_FOREGROUND_SERVICE";
            } else {
                action = intent.getAction();
            }

            if (action.equals("ACTION_START_FOREGROUND_SERVICE")) {
                // Route id used for every TrackPoint of this session.
                this.trackNumber = this.prefs.getInt("tracknr", 0);

                boolean startChronometer = this.prefs.getBoolean("chronostarted", false);
                long exectuementNumber = SystemClock.elapsedRealtimeNanos();

                // Drops any earlier foreground state and posts a fresh notification showing zero
                // distance, under the fixed id 12345678.
                stopForeground(true);
                int notificationId = 12345678;
                int initialActivityType = 0;
                double initialTotalDistance = 0;
                Notification notification = buildNotification(initialActivityType, initialTotalDistance);
                startForeground(notificationId, notification);

                // Rileva se mi muovo a Piedi / Bici / Auto
                ArrayList<ActivityTransition> transitions = new ArrayList<>();
                // Enter (0) and exit (1) transitions for activity types 7, 3, 1, 0 and 8, which in
                // Play Services' DetectedActivity constants are walking, still, on bicycle, in
                // vehicle and running.
                transitions.add(new ActivityTransition.Builder().setActivityType(7).setActivityTransition(0).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(7).setActivityTransition(1).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(3).setActivityTransition(0).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(3).setActivityTransition(1).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(1).setActivityTransition(0).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(1).setActivityTransition(1).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(0).setActivityTransition(0).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(0).setActivityTransition(1).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(8).setActivityTransition(0).build());
                transitions.add(new ActivityTransition.Builder().setActivityType(8).setActivityTransition(1).build());

                ActivityTransitionRequest request = new ActivityTransitionRequest(
                        transitions,
                        null,
                        null,
                        null);

                Api client = LocationServices.API;
                ActivityRecognitionClient activityClient = ActivityRecognition.getClient(this);
                PendingIntent pi = this.transitionPendingIntent;
                // Transition events are delivered through transitionPendingIntent as broadcasts to
                // MyTransitionsReceiver; the attached listeners only receive the request's success
                // or failure.
                Task<Void> task = activityClient.requestActivityTransitionUpdates(request, pi);
                TaskReporter callbackA = new TaskReporter(14);
                task.addOnSuccessListener(callbackA);
                TaskNotifier callbackB = new TaskNotifier(14);
                task.addOnFailureListener(callbackB);

                long initialTimestamp = System.currentTimeMillis();
                SharedPreferences.Editor prefs1 = this.prefs.edit();
                // "initime" is the origin of the chronometer shown by buildNotification, and
                // "chronostarted" makes the check at the end of this method start the notification
                // timer.
                prefs1.putBoolean("serviceactive", true);
                prefs1.putBoolean("chronostarted", true);
                prefs1.putLong("initime", initialTimestamp);
                prefs1.apply();
                // Makes the next updateStats call write the track's opening point.
                this.tracking = true;

                // Recreated when an earlier stop command has set the field to null.
                if (this.transitionsReceiver == null) {
                    this.transitionsReceiver = new MyTransitionsReceiver();
                }
                int versionNumber2 = android.os.Build.VERSION.SDK_INT;
                if (versionNumber2 >= 33) {
                    IntentFilter intentFilter = new IntentFilter("movecoin.gpsservice.detected");
                    Context context2 = this;
                    BroadcastReceiver broadcastReceiver = this.transitionsReceiver;
                    NotificationHelper.registerTransitionsReceiver(context2, broadcastReceiver, intentFilter);
                } else {
                    IntentFilter intentFilter2 = new IntentFilter("movecoin.gpsservice.detected");
                    BroadcastReceiver broadcastReceiver2 = this.transitionsReceiver;
                    Intent intent1 = this.registerReceiver(broadcastReceiver2, intentFilter2);
                }

                Intent myMainActivity = new Intent(getApplicationContext(), MainActivity.class);
                this.startService(myMainActivity);

                try {
                    // onStartCommand runs on the main thread, so this is the main looper and
                    // location callbacks arrive there; a missing permission leaves updates
                    // unrequested without error.
                    Looper looper = Looper.myLooper();
                    this.fusedLocationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, looper);
                } catch (SecurityException e) {
                }

                // Background thread running LocationSaver with the editor just used.
                new Thread(new LocationSaver(8, this, prefs1)).start();
            } else if (action.equals("ACTION_STOP_FOREGROUND_SERVICE")) {

                // spegnere i servizi, fare l' unregister di tutti i receiver
                // cancellare tutto e uscire
                prefsEditor = this.prefs.edit();
                // Clearing both flags makes the check after this branch skip the timer, because
                // apply updates the in-memory preferences immediately.
                prefsEditor.putBoolean("serviceactive", false);
                prefsEditor.putBoolean("chronostarted", false);
                prefsEditor.apply();

                // Spegne il sensore geolocalizzazione se esistente
                try {
                    // Must be the same callback instance that was registered, or delivery
                    // continues.
                    this.fusedLocationClient.removeLocationUpdates(this.locationCallback);
                } catch (SecurityException e) {
                }

                this.tracking = false;
                this.lastFixGapMillis = 0;

                // Spegne il timer della notifica se esiste
                Timer timer1 = this.timer;
                // Stops the timer that runs the notification task.
                if (timer1 != null) {
                    timer1.cancel();
                }

                // Spegne il bind sui cambiamenti di locomozione
                Api client = LocationServices.API;
                ActivityRecognitionClient activityClient = ActivityRecognition.getClient(this);
                // Removal needs the same PendingIntent that was registered, so Play Services can
                // match and drop the request.
                Task<Void> task = activityClient.removeActivityTransitionUpdates(this.transitionPendingIntent);
                TaskLogger callbackZ = new TaskLogger(14);
                task.addOnSuccessListener(callbackZ);
                TaskNotifier callbackB = new TaskNotifier(13);
                task.addOnFailureListener(callbackB);

                // Pulisce il bind se esiste
                MyTransitionsReceiver receiver1 = this.transitionsReceiver;
                // Nulling the field marks the receiver as unregistered so onDestroy skips it.
                if (receiver1 != null) {
                    this.unregisterReceiver(receiver1);
                    this.transitionsReceiver = null;
                }

                stopForeground(true);

                // Le variabili vengono riportate a ZERO
                this.kmEdrive = 0;
                this.kmStill = 0;
                this.kmWalk = 0;
                this.kmDrive = 0;
                this.kmRun = 0;
                this.kmGlobal = 0;
                this.timeBike = 0;
                this.timeEdrive = 0;
                this.timeStill = 0;
                this.timeWalk = 0;
                this.timeDrive = 0;
                this.timeRun = 0;
                this.timeGlobal = 0;

                // Ends the service; Android then calls onDestroy for the remaining cleanup.
                stopSelf();
            }
        }
        // Read after either branch; because apply publishes in memory at once, a value just
        // written above is already visible here.
        SharedPreferences prefs1 = PreferencesHelper.getPreferences(this.context);
        // Controlla se il cronometro è avviato
        boolean isOnline = prefs1.getBoolean("chronostarted", false);
        // Any existing timer is cancelled before a new one is made, so only one
        // NotificationTimerTask runs, starting immediately and repeating every 1000 ms.
        if (isOnline == true) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.timer = new Timer();
            LocationUpdatesService handler = this;
            NotificationTimerTask showNotificationTimerTask = new NotificationTimerTask(handler);
            this.timer.scheduleAtFixedRate(showNotificationTimerTask, 0, 1000);
        }

        // START_STICKY makes Android recreate the service after it is killed and call
        // onStartCommand with a null intent.
        return START_STICKY;
    }

    /**
     * Builds the foreground notification, whose title combines totalDistance with the time since
     * "initime", and along the way restarts location updates when none have arrived for over 30
     * seconds. The builder, the stop intent and its PendingIntent are cached in fields and reused
     * on later calls.
     */
    public final Notification buildNotification(int activityType, double totalDistance) {

        // tempo trascorso dal primo punto
        long initialTimestamp = prefs.getLong("firstpoint", 0L);
        if (initialTimestamp > 0L) {
            Date date = new Date();
            long timeElapsed = date.getTime() - initialTimestamp;
            long daysElapsed = timeElapsed / 86400000L;
            long dayRemainder = timeElapsed % 86400000L;
            long hoursElapsed = dayRemainder / 3600000L;
            long hourRemainder = dayRemainder % 3600000L;
            long minutesElapsed = hourRemainder / 60000L;
            long secondsElapsed = hourRemainder % 60000L / 1000L;

            if (daysElapsed > 0L) {
                String timeElapsedStr =
                        String.format("%d d,%02d:%02d:%02d%n",
                                daysElapsed,
                                hoursElapsed,
                                minutesElapsed,
                                secondsElapsed
                        );
            } else if (hoursElapsed > 0L) {
                String timeElapsedStr =
                        String.format("%02d:%02d:%02d%n",
                                hoursElapsed,
                                minutesElapsed,
                                secondsElapsed
                        );
            } else {
                String timeElapsedStr =
                        String.format("%02d:%02d%n",
                                minutesElapsed,
                                secondsElapsed
                        );
            }
        }

        long timeStampNow = System.currentTimeMillis();

        String activityName = context.getResources().getString(2132018404);
        Calendar calendar = Calendar.getInstance();

        int minutesSinceMidnight = calendar.get(Calendar.MINUTE);

        int hoursSinceMidnight = calendar.get(Calendar.HOUR);

        int secondsSinceMidnight = calendar.get(Calendar.SECOND);
        long timeNow = System.currentTimeMillis();
        // Elapsed time since the start command stored "initime", split into hours, minutes and
        // seconds; hours are not wrapped at 24, so 3,725,000 ms gives 01:02:05 and 90,000,000 ms
        // gives 25:00:00.
        long initime = prefs.getLong("initime", 0);
        long chronometer_from_creation = timeNow - initime;
        String hoursStr;
        hoursStr = String.format(locale,
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(chronometer_from_creation),
                TimeUnit.MILLISECONDS.toMinutes(chronometer_from_creation)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(chronometer_from_creation)),
                TimeUnit.MILLISECONDS.toSeconds(chronometer_from_creation)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(chronometer_from_creation)));

        timeStampNow = System.currentTimeMillis();
        if (lastLocation != null) {
            sdf.format(new Date(lastLocation.getTime()));
            long tempo = timeStampNow - lastLocation.getTime();
            // nessuna posizione da oltre 30 secondi: riavvia gli aggiornamenti e chiede la posizione corrente
            if (tempo > 30000 && tempo > lastFixGapMillis + 30000) {
                // Raising the threshold to the current gap means the next restart waits until the
                // gap grows another 30 seconds: with no location for 40 s the gap becomes 40,000
                // ms, and the next retry comes at 70 s.
                lastFixGapMillis = tempo;

                // Removes the running updates first; LastLocationListener with mode 1 runs when
                // the removal completes.
                Task task = fusedLocationClient.removeLocationUpdates(this.locationCallback);

                task.addOnCompleteListener(new LastLocationListener(this, 1));
                task.addOnSuccessListener(new TaskLogger(16));
                task.addOnFailureListener(new TaskReporter(13));
                try {
                    long locTimeout = 0L;
                    long expiryDuration = 9223372036854775807L;


                    // A maximum age of 0 demands a new location rather than a cached one, priority
                    // 100 is high accuracy, and a duration of Long.MAX_VALUE sets no time limit;
                    // no cancellation token is passed.
                    CurrentLocationRequest cls = new CurrentLocationRequest.Builder()
                            .setMaxUpdateAgeMillis(locTimeout)
                            .setGranularity(2)
                            .setPriority(100)
                            .setDurationMillis(expiryDuration)
                            .build();

                    Task task1 = fusedLocationClient.getCurrentLocation(cls, null);

                    // The fresh location, if one arrives, goes to LastLocationListener with mode
                    // 0.
                    task1.addOnCompleteListener(new LastLocationListener(this, 0));

                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Distance with two Italian-format decimals, 3.5 shown as "3,50".
        String kmTotal = twoDecimalFormat.format(totalDistance);
        String activityNameString = "";

        switch (activityType) {
            case 1:
                activityNameString = context.getResources().getString(2132017200);
                break;
            case 2:
                activityNameString = context.getResources().getString(2132017201);
                break;
            case 3:
                activityNameString = context.getResources().getString(2132017203);
                break;
            case 4:
                activityNameString = context.getResources().getString(2132017198);
                break;
            case 5:
                activityNameString = context.getResources().getString(2132017199);
                break;
        }

        String titolo1 = context.getResources().getString(2132017202);
        String separatore = " ";
        // The title is the resource string, two spaces, the kilometres, "km  - " and the
        // chronometer, for example "<title>  3,50km  - 01:02:05".
        String aa = titolo1.concat(separatore).concat(separatore);
        aa = aa.concat(kmTotal);
        aa = aa.concat("km ").concat(" - ").concat(hoursStr);

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Intent intentAction = new Intent(this, LocationUpdatesService.class);
        // Every PendingIntent built here is immutable, since none of them needs extras filled in
        // by the system.
        int ultimatePendingFlags = PendingIntent.FLAG_IMMUTABLE;
        intentAction.putExtra("com.branotec.movecoin2.started_from_notification", true);

        Intent iointentone = new Intent(this, MainActivity.class);
        int mInt = 0;
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, mInt, iointentone, ultimatePendingFlags);

        int stoppenedIntent = 0;
        // The stop intent and its PendingIntent are created once and cached; tapping the action
        // sends ACTION_STOP_FOREGROUND_SERVICE to onStartCommand.
        if (intent_stop == null) {
            intent_stop = new Intent(this, LocationUpdatesService.class);
            intent_stop.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        }

        if (pendingIntent_stop == null) {
            pendingIntent_stop = PendingIntent.getService(this, stoppenedIntent,
                    intent_stop, ultimatePendingFlags);
        }

        Notification nuovo = null;
        String CHANNEL_ID = "bethetrace"; // The id of the channel.

       if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
           // The "bethetrace" channel is created only when NotificationHelper does not find it;
           // its description is the title as it stood at creation.
           if (NotificationHelper.findTraceChannel(notifManager) == null) {
               NotificationChannel mChannel = NotificationHelper.createTraceChannel();

               // Configure the notification channel.
               mChannel.setDescription(aa);
               NotificationHelper.enableVibration(mChannel);
               mChannel.setVibrationPattern(new long[]{0 /* no vibration */});

               notifManager.createNotificationChannel(mChannel);
           }

           // The stop action is added only when the builder is first created, so the repeated
           // calls reuse the builder without stacking duplicate buttons.
           if (notificationBuilder == null) {
               notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

               String string1 = getString(2132018296);
               NotificationCompat.Action action = new NotificationCompat.Action(2131231614, string1, pendingIntent_stop);
               notificationBuilder.addAction(action);
           }

           notificationBuilder.setContentTitle(aa);
           notificationBuilder.setSmallIcon(2131755023);
           notificationBuilder.setContentText("Recording...");
           notificationBuilder.setDefaults(4);
           notificationBuilder.setAutoCancel(true);
           notificationBuilder.setContentIntent(activityPendingIntent);
           // Keeps each rebuild of the ongoing notification from alerting the user again.
           notificationBuilder.setOnlyAlertOnce(true);
           long vibrationPattern[] = {0};
           notificationBuilder.setVibrate(vibrationPattern);
           notificationBuilder.setWhen(System.currentTimeMillis());
       }else {
           // Se è prima ver 8
           if (notificationBuilder == null) {
               notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
           }

           Intent mainIntent = new Intent(this, MainActivity.class);
           mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
           notificationBuilder.setContentTitle(aa);
           notificationBuilder.setSmallIcon(2131755023);
           notificationBuilder.setContentText("Recording...");
           notificationBuilder.setDefaults(4);
           notificationBuilder.setAutoCancel(true);
           notificationBuilder.setContentIntent(activityPendingIntent);
           notificationBuilder.setOnlyAlertOnce(true);

           notificationBuilder.setWhen(System.currentTimeMillis());
           notificationBuilder.setPriority(1);
       }
        nuovo = notificationBuilder.build();
        return nuovo;
    }

    // Rapporto tra distanza in linea d'aria e percorso degli ultimi punti, in percentuale
    public final int computeSpeedPercent(Location currentLoc) {
        final int sizeWindowStart = prefs.getInt("contatracks_local", 0);
        double mMetersToSkip = 0;

        if (lastLocation != null) {
            // Kilometres from the previous location to this one; this becomes the newest segment
            // of the window.
            double distanceSinceLast = distanceMeters(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude()), new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude())) / 1000;

            // With fewer than seven points the window is discarded and rebuilt from stored track
            // points via LiveTrackQuery mode 0, blocking on the query as onNewLocation does.
            if (recentLocations.size() < 7) {
                recentLocations.clear();
                recentSpeeds.clear();

                ExecutorService schedulers = Executors.newSingleThreadExecutor();
                LiveTrackQuery liveTrackQuery = new LiveTrackQuery(this, 0);
                Future successrecentTrackLocsWindow = schedulers.submit(liveTrackQuery);

                for (int pass = 0; pass == 0 || !successrecentTrackLocsWindow.isDone(); pass++) {
                    try {
                        List<TrackPoint> recentLocsList = (List<TrackPoint>) successrecentTrackLocsWindow.get();
                        int listSize = recentLocsList.size();
                        if (listSize > 0) {

                            // Walks the list from its last element back to the second, adding the
                            // segment between each pair and the earlier point of that pair; n
                            // points yield n - 1 segments and n - 1 locations, so 8 points give 7
                            // of each.
                            for (int index = recentLocsList.size() - 1; index > 0; ) {
                                double segment = distanceMeters(new LatLng((recentLocsList.get(index).latitude), (recentLocsList.get(index).longitude)),
                                        new LatLng((recentLocsList.get(index - 1).latitude), (recentLocsList.get(index - 1).longitude))) / 1000;
                                recentSpeeds.add(segment);
                                Location previous = new Location("");
                                previous.setLatitude(recentLocsList.get(index - 1).latitude);
                                previous.setLongitude(recentLocsList.get(index - 1).longitude);
                                recentLocations.add(previous);
                                --index;
                            }
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                schedulers.shutdown();
            }

            // Dropping the oldest point and segment before adding the newest keeps the window size
            // steady; on an empty list poll returns null and removes nothing.
            recentLocations.poll();
            double pathLength = 0.0D;
            recentSpeeds.poll();
            recentSpeeds.add(distanceSinceLast);
            recentLocations.add(currentLoc);


            // Ratio of the straight-line distance from the oldest windowed point to this location
            // over the summed segment lengths: 0.6 km straight over 1.0 km of path gives 0.6,
            // returned as 60.
            if (recentLocations.size() >= 7) {
                Iterator iterator = recentSpeeds.iterator();

                while (iterator.hasNext()) {
                    Double segment = (Double) iterator.next();
                    pathLength = pathLength + segment;
                }

                lastTrackedLocation = recentLocations.element();
                double straightDistance = distanceMeters(new LatLng(lastTrackedLocation.getLatitude(), lastTrackedLocation.getLongitude()), new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude())) / 1000.0D;
                double mMetersToSkip2 = straightDistance / pathLength;
                mMetersToSkip = mMetersToSkip2;
            } else {
                // Too little history: the path counts as straight, giving 100.
                mMetersToSkip = 1.0D;
            }
        } else {
            mMetersToSkip = 1.0D;
        }

        // This location becomes the previous one for the next call, including the first call,
        // where the ratio is fixed at 100.
        lastLocation = currentLoc;
        // The cast truncates toward zero, so a ratio of 0.999 returns 99.
        double percent = 100.0D * mMetersToSkip;
        return (int) percent;
    }
    /**
     * Oldest point of the window at the most recent ratio computation.
     */
    public Location lastTrackedLocation;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {

        Api client = LocationServices.API;
        ActivityRecognitionClient activityClient = ActivityRecognition.getClient(this);
        // Withdraws the transition request using the same PendingIntent it was registered with.
        activityClient.removeActivityTransitionUpdates(transitionPendingIntent)
                .addOnSuccessListener(new TaskReporter(15)).
                addOnFailureListener(new TaskLogger(15));

        // After a stop command the receiver is already gone; the null check avoids unregistering
        // it twice.
        if (transitionsReceiver != null) {
            unregisterReceiver(transitionsReceiver);
            transitionsReceiver = null;
        }

        this.lastFixGapMillis = 0;

        // Stops the one-second notification task so it does not outlive the service.
        if (timer != null) {
            timer.cancel();
        }

        prefsEditor = prefs.edit();
        prefsEditor.apply();

        super.onDestroy();
    }

    /**
     * Turns one location into saved track data: it measures the segment from the position stored
     * in preferences, derives speed and an activity code, saves a TrackPoint through a
     * TrackPointSaver and adds the segment and time gap to the per-activity totals, which it
     * writes back to preferences. activityType is the percentage onNewLocation passes in from
     * computeSpeedPercent and ends up as idTrack of regular points.
     */
    public final void updateStats(Location location, int activityType) {
        this.segmentDistance = 0.0D;
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        // The previous position comes from preferences, not from lastLocation, and is replaced
        // with this location a few lines below.
        double floatOldLatitude = (double) this.prefs.getFloat("latitude", 0.0f);
        double floatOldLongitude = (double) this.prefs.getFloat("longitude", 0.0f);
        if (this.firstLocation == null) {
            this.firstLocation = location;
        }

        long oldUpdateTime = this.prefs.getLong("oldtime", 0);
        long currentUpdateTime = location.getTime();
        // Milliseconds between this location's timestamp and the previous one stored as "oldtime";
        // readings stamped 10,000 and 15,000 give 5,000.
        long timeSinceLastUpdate = currentUpdateTime - oldUpdateTime;
        float threshold = this.prefs.getFloat("thresold", 0.1f);
        float distanceFromPrefs = this.prefs.getFloat("distanza", 0.0f);
        // The running distance is reloaded from preferences on every call, then grows by this
        // segment and is stored back at the end.
        this.distanceTotal = (double) distanceFromPrefs;
        int proview = this.prefs.getInt("proview", 0);
        currentUpdateTime = location.getTime();
        long firstTime = this.firstLocation.getTime();
        float bearing = location.getBearing();
        int altitude = (int) location.getAltitude();
        SharedPreferences.Editor editor = this.prefs.edit();
        // velocità in km/h arrotondata a due decimali
        double speedKmh = (double) location.getSpeed() * 3.6D;
        speedKmh *= 100.0D;
        speedKmh = (double) Math.round(speedKmh);
        speedKmh /= 100.0D;
        editor.putFloat("latitude", (float) currentLatitude);
        editor.putFloat("longitude", (float) currentLongitude);
        editor.putLong("oldtime", location.getTime());
        editor.putInt("altitude", altitude);
        // These writes happen before the early return below, so a reading with zero movement still
        // becomes the reference for the next segment and time gap.
        editor.apply();
        // A stored latitude of exactly 0.0 is taken to mean no previous position, so the first
        // reading has no segment.
        if (!(floatOldLatitude == 0.0D)) {
            this.segmentDistance = distanceMeters(new LatLng(floatOldLatitude, floatOldLongitude), new LatLng(currentLatitude, currentLongitude)) / (double) 1000;
        } else {
            this.segmentDistance = 0.0D;
        }

        // Zero movement outside a track's opening point ends here: no TrackPoint is saved and no
        // totals change.
        if (this.segmentDistance == 0.0D && !tracking) {
            return;
        }

        Date dataOra = new Date(System.currentTimeMillis());
        String dataOraString = sdf.format(dataOra);
        TimeZone tz = TimeZone.getDefault();
        String timeZone = tz.getID();

        activityCode = 0;
        // The new speed joins the window and its running sum, and the oldest leaves once there are
        // more than 15, so the sum always matches the window's contents.
        speedAverager.speed = speedAverager.speed + speedKmh;
        LocationUpdatesService owner = speedAverager.service;
        owner.speedWindow.add(speedKmh);
        LinkedList<Double> speeds = owner.speedWindow;
        if (speeds.size() > 15) {
            Double oldestSpeed = speeds.remove();
            speedAverager.speed = speedAverager.speed - oldestSpeed;
        }

        // media delle ultime 15 velocità
        double averageSpeed = (int) (speedAverager.speed / 15);
        label116:
        {
            // With currentActivity 7 and an average strictly between 7 and 18 km/h the code
            // becomes 5, the same code the switch gives for type 8; otherwise the raw type is
            // mapped, and types the switch lacks, such as 6, keep 0.
            if (averageSpeed > 7 && averageSpeed < 18 && currentActivity == 7) {
                activityCode = 5;
                break label116;
            }

            switch (currentActivity) {
                case 0:
                    activityCode = 1;
                    break;
                case 1:
                    activityCode = 2;
                    break;
                case 2:
                    activityCode = 7;
                    break;
                case 3:
                    activityCode = 3;
                    break;
                case 4:
                    activityCode = 8;
                    break;
                case 5:
                    activityCode = 9;
                    break;
                case 7:
                    activityCode = 4;
                    break;
                case 8:
                    activityCode = 5;
                    break;
                default:
                    break;
            }
        }

        int accuracy = (int) location.getAccuracy();
        this.distanceTotal = this.distanceTotal + segmentDistance;
        // First location after a start command: writes the opening point with distances reset and
        // no time gap.
        if (tracking) {
            // primo punto della traccia
            this.tracking = false;
            // A zero gap keeps the opening location from adding any time to the totals below.
            timeSinceLastUpdate = 0L;
            this.lastFixGapMillis = System.currentTimeMillis() - location.getTime();
            ExecutorService schedulers = Executors.newSingleThreadExecutor();
            LiveTrackQuery liveTrackQuery = new LiveTrackQuery(this, 2);
            Future successrecentTrackLocsStats = schedulers.submit(liveTrackQuery);

            int inBicycleVar = 0;
            int onFootVar = 0;
            for (int pass = 0; pass == 0 || !successrecentTrackLocsStats.isDone(); pass++) {
                try {
                    StatsRecord successrecentTrackLocsStatsFind = (StatsRecord) successrecentTrackLocsStats.get();
                    if (successrecentTrackLocsStatsFind != null) {
                        // Statistics from LiveTrackQuery mode 2 scaled by 100: variance 0.04 gives
                        // attStatus 20 (its square root times 100) and average 0.35 gives chgAtt
                        // 35; a null record gives 0 for both.
                        double InVechileVar = Math.sqrt(successrecentTrackLocsStatsFind.variance) * 100.0;
                        double OnBicycleVar = (successrecentTrackLocsStatsFind.average) * 100.0;
                        onFootVar = (int) InVechileVar;
                        inBicycleVar = (int) OnBicycleVar;
                    } else {
                        onFootVar = 0;
                        inBicycleVar = 0;
                    }

                    long curTimeStap = System.currentTimeMillis();
                    // Both distances are reset before being copied into the point, so the opening
                    // point carries 0 and the stored "distanza" restarts from 0.
                    this.segmentDistance = 0.0D;
                    this.distanceTotal = 0.0D;
                    TrackPoint firstPoint = new TrackPoint();
                    firstPoint.upload = 0;
                    // idTrack 101, deltaTime -1 and precision 0 set the opening point apart from
                    // regular points.
                    firstPoint.idTrack = 101;
                    firstPoint.idRoute = trackNumber;
                    firstPoint.time = curTimeStap;
                    firstPoint.deltaTime = -1L;
                    firstPoint.timestamp = dataOraString;
                    firstPoint.timezone = timeZone;
                    firstPoint.latitude = currentLatitude;
                    firstPoint.longitude = currentLongitude;
                    firstPoint.speed = speedKmh;
                    firstPoint.altitude = altitude;
                    firstPoint.precision = 0;
                    firstPoint.parziale = segmentDistance;
                    firstPoint.distanza = distanceTotal;
                    firstPoint.attStatus = onFootVar;
                    firstPoint.attTipo = activityCode;
                    firstPoint.chgAtt = inBicycleVar;

                    ExecutorService s = Executors.newSingleThreadExecutor();

                    // TrackPointSaver mode 1 saves the opening point on its own executor; shutdown
                    // still lets it run.
                    TrackPointSaver trackPointSaver1 = new TrackPointSaver(this, firstPoint, 1);

                    s.execute(trackPointSaver1);
                    s.shutdown();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }

            schedulers.shutdown();
            // Stores accuracy 0 for the opening reading in the preferences written below.
            accuracy = 0;
        } else if (timeSinceLastUpdate != 0) {
            long curTimeStampAfterCondition = System.currentTimeMillis();
            ExecutorService scheduler3 = Executors.newSingleThreadExecutor();

            LiveTrackQuery liveTrackQueryFromSchedulers3 = new LiveTrackQuery(this, 3);

            Future schedulers3Callable2FutureSafeStat = scheduler3.submit(liveTrackQueryFromSchedulers3);

            // The body runs once in the normal case: by the second pass the blocking get has
            // finished the task, so the executor is shut down and the loop ends.
            for (int pass = 0; ; pass++) {
                boolean done = pass > 0 && schedulers3Callable2FutureSafeStat.isDone();
                if (!done) {
                    try {
                        StatsRecord calcoloDistanzaParziale = (StatsRecord) schedulers3Callable2FutureSafeStat.get();
                        int averageValue;
                        int deviationValue;
                        if (calcoloDistanzaParziale != null) {
                            // Same scaling as for the opening point, with statistics from
                            // LiveTrackQuery mode 3: variance 0.09 gives 30, average 0.5 gives 50.
                            double deviation = Math.sqrt((double) calcoloDistanzaParziale.variance) * 100.0D;
                            averageValue = (int) ((double) calcoloDistanzaParziale.average * 100.0D);
                            deviationValue = (int) deviation;
                        } else {
                            deviationValue = 0;
                            averageValue = 0;
                        }

                        TrackPoint liveTrackQueryCnd = new TrackPoint();
                        liveTrackQueryCnd.upload = 0;
                        // Receives the percentage computed by computeSpeedPercent, not an activity
                        // type.
                        liveTrackQueryCnd.idTrack = activityType;
                        liveTrackQueryCnd.idRoute = trackNumber;
                        liveTrackQueryCnd.time = curTimeStampAfterCondition;
                        liveTrackQueryCnd.deltaTime = timeSinceLastUpdate;
                        liveTrackQueryCnd.timestamp = dataOraString;
                        liveTrackQueryCnd.timezone = timeZone;
                        liveTrackQueryCnd.latitude = currentLatitude;
                        liveTrackQueryCnd.longitude = currentLongitude;
                        liveTrackQueryCnd.speed = speedKmh;
                        liveTrackQueryCnd.altitude = altitude;
                        liveTrackQueryCnd.precision = accuracy;
                        liveTrackQueryCnd.parziale = segmentDistance;
                        liveTrackQueryCnd.distanza = distanceTotal;
                        liveTrackQueryCnd.attStatus = deviationValue;
                        liveTrackQueryCnd.attTipo = activityCode;
                        liveTrackQueryCnd.chgAtt = averageValue;

                        ExecutorService schedulersAsText = Executors.newSingleThreadExecutor();

                        // TrackPointSaver mode 0 saves regular points.
                        TrackPointSaver trackPointsSaver = new TrackPointSaver(this, liveTrackQueryCnd, 0);

                        schedulersAsText.execute(trackPointsSaver);
                        schedulersAsText.shutdown();
                    } catch (ExecutionException | InterruptedException schedulersAsTextFuture) {
                        schedulersAsTextFuture.printStackTrace();
                    }

                } else {
                    scheduler3.shutdown();
                    break;
                }
            }
        }
        // From here firstLocation holds the location just handled, which the next call treats as
        // the previous one.
        this.firstLocation = location;
        boolean follower = prefs.getBoolean("follower", false);
        currentUpdateTime = System.currentTimeMillis();
        Date lastTimestamp = Calendar.getInstance().getTime();
        float distanceValue = this.distanceTotal.floatValue();

        // tempi e chilometri per tipo di attività
        if (currentActivity > -1) {
            switch (currentActivity) {
                case 0:
                    this.timeDrive += timeSinceLastUpdate;
                    kmDrive = kmDrive + segmentDistance;
                    break;
                case 1:
                    this.timeBike += timeSinceLastUpdate;
                    kmBike = kmBike + segmentDistance;
                    break;
                case 2:
                case 7:
                    this.timeWalk += timeSinceLastUpdate;
                    kmWalk = kmWalk + segmentDistance;
                    break;
                case 3:
                case 4:
                case 5:
                    this.timeStill += timeSinceLastUpdate;
                    kmStill = kmStill + segmentDistance;
                    break;
                case 8:
                    this.timeRun += timeSinceLastUpdate;
                    kmRun = kmRun + segmentDistance;
                    break;
                default:
                    break;
            }
        }

        // Global totals grow for every handled reading, whatever the activity.
        this.timeGlobal += timeSinceLastUpdate;
        kmGlobal = kmGlobal + segmentDistance;
        int hillUp = this.prefs.getInt("hillup", 0);
        int hillDown = this.prefs.getInt("hilldw", 0);
        // Writes through the static editor; the apply below also publishes "distanza", so the next
        // call starts from a distance that includes this segment.
        prefsEditor.putInt("hillup", 0);
        prefsEditor.putInt("activity", currentActivity);
        prefsEditor.putInt("accuracy", accuracy);
        prefsEditor.putFloat("speed", (float) speedKmh);
        prefsEditor.putFloat("parziale", (float) segmentDistance);
        prefsEditor.putFloat("distanza", distanceValue);
        prefsEditor.putLong("time_still", timeStill);
        prefsEditor.putLong("time_run", timeRun);
        prefsEditor.putLong("time_bike", timeBike);
        prefsEditor.putLong("time_walk", timeWalk);
        prefsEditor.putLong("time_drive", timeDrive);
        prefsEditor.putLong("time_edrive", timeEdrive);
        prefsEditor.putLong("time_glob", timeGlobal);
        prefsEditor.putFloat("km_edrive", (float) this.kmEdrive);
        prefsEditor.putFloat("km_drive", (float) this.kmDrive);
        prefsEditor.putFloat("km_run", (float) this.kmRun);
        prefsEditor.putFloat("km_glob", (float) this.kmGlobal);
        prefsEditor.putFloat("km_walk", (float) this.kmWalk);
        prefsEditor.putFloat("km_bike", (float) this.kmBike);
        prefsEditor.putFloat("km_still", (float) this.kmStill);
        prefsEditor.putInt("accuracy", 0);
        prefsEditor.putLong("lasttimestamp", lastTimestamp.getTime());
        prefsEditor.apply();
        long vareditor = System.currentTimeMillis();
    }

    // Distanza in metri tra due punti (formula dell'emisenoverso)
    public static double distanceMeters(LatLng p1, LatLng p2) {
        // Haversine distance on a sphere of radius 6371 km, returned in metres; one degree of
        // latitude along a meridian gives about 111,195 m. Using absolute differences leaves the
        // result unchanged because the sines are squared.
        double conversion = 3.141592653589793D / 180.0D;
        double R = 6371.0D;
        double dLat = Math.abs(p1.latitude - p2.latitude) * conversion;
        double dLon = Math.abs(p1.longitude - p2.longitude) * conversion;
        double a =
                Math.pow(Math.sin(dLat / 2.0D), 2.0D) +
                        Math.cos(p2.latitude * conversion) *
                                Math.cos(p1.latitude * conversion) *
                                Math.pow(Math.sin(dLon / 2.0D), 2.0D);

        // Central angle in radians; the atan2 form stays accurate for both very small and large
        // separations.
        double circonferenze = 2.0D * Math.atan2(Math.sqrt(a), Math.sqrt(1.0D - a));
        return (R * circonferenze * 1000.0D);
    }

    public PendingIntent transitionPendingIntent;

    // Broadcast Receiver per il tracking
    public static class MyTransitionsReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread for each broadcast of the transition action and only updates the
         * static currentActivity that updateStats reads.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any other action that reaches the receiver is ignored.
            if (!TextUtils.equals("movecoin.gpsservice.detected", intent.getAction())) {
                return;
            }

            ActivityTransitionResult result = null;
            // L'intent abbia dei dati extra
            if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
                Parcelable.Creator<ActivityTransitionResult> creator = ActivityTransitionResult.CREATOR;
                // Play Services stores the result as a serialized byte array under this extra;
                // SafeParcelableSerializer rebuilds it using the class's CREATOR.
                byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
                if (byteArrayExtra != null) {
                    result = (ActivityTransitionResult) com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.deserializeFromBytes(byteArrayExtra, creator);
                }
            }

            if (result != null) {
                // l'ultimo evento rilevato decide l'attività corrente
                for (ActivityTransitionEvent event : (List<ActivityTransitionEvent>) result.getTransitionEvents()) {
                    // Events are handled in list order and each one overwrites currentActivity, so
                    // only the last event's activity type remains, whether that event was an enter
                    // or an exit.
                    int transaction = event.getTransitionType();
                    currentActivity = event.getActivityType();
                }
            }
        }
    }
}
