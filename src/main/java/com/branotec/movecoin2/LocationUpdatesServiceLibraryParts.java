package com.branotec.movecoin2;

import notification.Action;
import notification.DualBinderHolder;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.WorkSource;

import java.util.ArrayList;

import locationapi.ActivityTransition;
import locationapi.BuildVersions;
import locationapi.CurrentLocationRequest;
import locationapi.GmsClients;
import locationapi.PriorityHelper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.LocationRequest;

/**
 * Library internals removed from LocationUpdatesService when it was pointed at the public API
 * (LocationServices' FusedLocationProviderClient and ActivityRecognitionClient,
 * LocationRequest.create() and its setters, ActivityTransition.Builder,
 * CurrentLocationRequest.Builder, NotificationCompat.Builder's setters): the client constructors of
 * play-services-location's internal classes, the LocationRequest field writes and priority check of
 * its setters, the transition-mode checks of ActivityTransition.Builder, CurrentLocationRequest's
 * full constructor and the NotificationCompat.Builder field writes of its setters, once inlined in
 * the service. Kept here unchanged but for the service and its fields, now fields of this class,
 * and the channel id and action title, now parameters, out of the build (GUIDE rule 5).
 */
public final class LocationUpdatesServiceLibraryParts {

    public LocationUpdatesService service;
    public DualBinderHolder notificationBuilder;
    public LocationRequest locationRequest;
    public zzbi fusedLocationClient;

    // From onCreate: LocationServices.getFusedLocationProviderClient(this).
    public final void createClients() {
        int versionNumber = BuildVersions.version;
        this.fusedLocationClient = new zzbi(service);
    }

    // From onCreate: LocationRequest.create(), setInterval(5000), setFastestInterval(1000),
    // setPriority(100), setSmallestDisplacement(10) and setWaitForAccurateLocation(true).
    public final void createLocationRequest() {
        // The literals 9223372036854775807 and 2147483647 are Long.MAX_VALUE and
        // Integer.MAX_VALUE.
        LocationRequest locationRequest = new LocationRequest(102, 3600000L, 600000L, 0L, 9223372036854775807L, 9223372036854775807L, 2147483647, 0.0f, true, 3600000L, 0, 0, false, new WorkSource(), null);
        this.locationRequest = locationRequest;

        // intervallo di 5 secondi, minimo 1 secondo, priorità alta, 10 metri
        long longValue = locationRequest.b;
        // 833 is 5000 / 6 truncated, the same one-sixth ratio applied to the value 5000 written
        // into b below.
        if (locationRequest.c == longValue / 6) {
            locationRequest.c = 833L;
        }
        if (locationRequest.v == longValue) {
            locationRequest.v = 5000L;
        }
        locationRequest.b = 5000L;
        locationRequest.c = 1000L;

        PriorityHelper.setPriority(100);
        locationRequest.a = 100;
        LocationRequest locationRequest2 = this.locationRequest;
        locationRequest2.t = 10.0f;
        locationRequest2.u = true;
    }

    // From onStartCommand: ActivityTransition.Builder().setActivityType(..).setActivityTransition(..).build()
    // for each tracked activity, and ActivityRecognition.getClient(this).
    public final void requestTransitions(ArrayList<ActivityTransition> transitions) {
                ActivityTransition.setMode(0);
                transitions.add(new ActivityTransition(7, 0));
                ActivityTransition.setMode(1);
                transitions.add(new ActivityTransition(7, 1));
                ActivityTransition.setMode(0);
                transitions.add(new ActivityTransition(3, 0));
                ActivityTransition.setMode(1);
                transitions.add(new ActivityTransition(3, 1));
                ActivityTransition.setMode(0);
                transitions.add(new ActivityTransition(1, 0));
                ActivityTransition.setMode(1);
                transitions.add(new ActivityTransition(1, 1));
                ActivityTransition.setMode(0);
                transitions.add(new ActivityTransition(0, 0));
                ActivityTransition.setMode(1);
                transitions.add(new ActivityTransition(0, 1));
                ActivityTransition.setMode(0);
                transitions.add(new ActivityTransition(8, 0));
                ActivityTransition.setMode(1);
                transitions.add(new ActivityTransition(8, 1));
                Api client = GmsClients.client;
                zzaj activityClient = new zzaj(service);
    }

    // From the stop branch of onStartCommand: ActivityRecognition.getClient(this).
    public final void removeTransitions() {
                Api client = GmsClients.client;
                zzaj activityClient = new zzaj(service);
    }

    // From onDestroy: ActivityRecognition.getClient(this).
    public final void onDestroy() {
        Api client = GmsClients.client;
        zzaj activityClient = new zzaj(service);
    }

    // From buildNotification, the location restart: CurrentLocationRequest.Builder with priority 100.
    public final void currentLocationRequest() {
                    PriorityHelper.setPriority(100);
                    long locTimeout = 0L;
                    int locToken = 0;
                    long expiryDuration = 9223372036854775807L;


                    CurrentLocationRequest cls = new CurrentLocationRequest(
                            locTimeout,
                            2,
                            100,
                            expiryDuration,
                            false,
                            locToken,
                            new WorkSource((WorkSource) null),
                            null);
    }

    // From buildNotification (Android 8 and later): NotificationCompat.Builder, addAction and setters.
    public final void buildNotification(PendingIntent activityPendingIntent, String aa, String CHANNEL_ID, String string1) {
           if (notificationBuilder == null) {
               notificationBuilder = new DualBinderHolder(service, CHANNEL_ID);

               Action action = new Action(2131231614, string1, activityPendingIntent);
               notificationBuilder.actions.add(action);
           }

           notificationBuilder.contentTitle = DualBinderHolder.limitLength((CharSequence) aa);
           notificationBuilder.notification.icon = 2131755023;
           notificationBuilder.contentText = DualBinderHolder.limitLength((CharSequence) "Recording...");
           notificationBuilder.setDefaults(4);
           notificationBuilder.setFlag(16, true);
           notificationBuilder.contentIntent = activityPendingIntent;
           notificationBuilder.setFlag(8, true);
           long vibrationPattern[] = {0};
           notificationBuilder.notification.vibrate = vibrationPattern;
           // "when" is reset on every refresh, so the shown time is that of the last rebuild.
           notificationBuilder.notification.when = System.currentTimeMillis();
    }

    // From buildNotification (before Android 8): NotificationCompat.Builder setters.
    public final void buildNotificationBeforeO(PendingIntent activityPendingIntent, String aa, String CHANNEL_ID) {
           if (notificationBuilder == null) {
               notificationBuilder = new DualBinderHolder(service, CHANNEL_ID);
           }
           notificationBuilder.contentTitle = DualBinderHolder.limitLength((CharSequence) aa);
           notificationBuilder.notification.icon = 2131755023;
           notificationBuilder.contentText = DualBinderHolder.limitLength((CharSequence) "Recording...");
           notificationBuilder.setDefaults(4);
           notificationBuilder.setFlag(16, true);
           notificationBuilder.contentIntent = activityPendingIntent;
           notificationBuilder.setFlag(8, true);

           notificationBuilder.notification.when = System.currentTimeMillis();
           notificationBuilder.priority = 1;
    }
}
