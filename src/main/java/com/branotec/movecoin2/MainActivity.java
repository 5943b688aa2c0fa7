/*
 * Hosts the main screen: it creates folders and a logcat file, wires the navigation host, side
 * drawer and bottom bar, then sends the user to onboarding, to login, or into activity-transition
 * tracking. Tracking goes through startTracking, which builds the transition list and asks for
 * location permissions through the launcher registered in onCreate; that launcher's results go to
 * PermissionResultHandler. The loginPending flag links onCreate to the next onResume so that
 * resume skips LoginRunnable, and onResume and onPause register and unregister the transitions
 * receiver as a pair. Preferences hold the shared state: username, token, bearer, chronostarted,
 * tracknr and serviceactive.
 */
package com.branotec.movecoin2;

import messaging.MessagingContinuation;

import app.prefs.PreferencesHelper;

import androidx.core.content.ContextCompat;

import receivers.TransitionsReceiver;

import android.Manifest;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.fragment.NavHostFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callbacks.CompleteListener;
import callbacks.LoginRunnable;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResultLauncher;

import app.adapters.DrawerAdapter;
import app.tracking.DrawerToggleListener;
import app.tracking.NoOpCancelListener;
import app.tracking.PermissionResultHandler;

import com.branotec.movecoin2.ui.WelcomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.location.ActivityTransition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavController;

import tasks.SetupRunnable;

import download.DownloadTask;

import androidx.navigation.Navigation;

public class MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, ComponentCallbacks2 {

    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_INDEX = 0;
    public DrawerLayout drawerLayout;
    public NavController navController;
    public Intent serviceIntent;
    public boolean trackingEnabled;
    public SharedPreferences preferences;
    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Filled by startTracking with four ActivityTransition entries, enter and exit for each of two
     * activity types.
     */
    public ArrayList transitionList;
    /**
     * Created on the first onResume that neither starts a login nor consumes loginPending,
     * registered on each such resume and unregistered in onPause; it stays null until then.
     */
    public TransitionsReceiver transitionsReceiver;
    /**
     * Broadcast PendingIntent aimed at this package's transitions action; it uses FLAG_MUTABLE
     * from Android 12 (S) on and flags 0 below that.
     */
    public PendingIntent transitionsIntent;
    public DrawerToggleListener drawerToggle;
    public BottomNavigationView bottomNavigationView;
    /**
     * Reloaded from the "username" preference; an empty string is treated as not logged in by
     * onCreate and onResume.
     */
    public String username = "";
    private final Map<String, Fragment> mTagFragmentMap = new HashMap<>();
    public ProgressDialog downloadDialog;
    /**
     * Always true, so the storage setup in onRequestPermissionsResult runs whenever the first
     * permission is granted.
     */
    public final boolean storageSetupAllowed = true;
    /**
     * Set by onCreate when it redirects to login; the next onResume clears it instead of starting
     * LoginRunnable or registering the receiver.
     */
    public boolean loginPending = false;

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters only once onResume has created the receiver, balancing the registration done
        // there.
        if (transitionsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(transitionsReceiver);
        }
    }

    /**
     * Closes the end-side drawer when the left_drawer view exists and is open, otherwise opens it;
     * a missing view always leads to openDrawer.
     */
    public final void toggleDrawer() {
        View drawerView = findViewById(R.id.left_drawer);

        if (drawerView != null && drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String idChamp ; //-1 = no champ loaded;
        String idTable ; //-1 = no table loaded;
        String shareLocation;
        if(intent.getStringExtra("idChamp") != null) {
            idChamp = intent.getStringExtra("idChamp");
        } else  { idChamp = "-1";}
        if(intent.getStringExtra("idChamp") != null) {
            idTable = intent.getStringExtra("idTable");
        } else { idTable = "-1";}
        if(intent.getStringExtra("shareloc") != null) {
            shareLocation = intent.getStringExtra("shareloc");
        } else shareLocation = "";
        if (intent.getStringExtra("Salary") != null) {
            // Only the presence of the Salary extra matters; its value is ignored. Uri.encode
            // turns a name such as "a b" into "a%20b" in the query.
            String webipage = "https://www.portal.example//dashboard?" + "idUserMob=" + preferences.getString("token", "") + "&tokenMob=" + preferences.getString("bearer", "") + "&playerNameMob=" + Uri.encode(this.username) + "&action=1&goToTeams=1";
            Uri teamsUri = Uri.parse(webipage);
            Intent i = new Intent(Intent.ACTION_VIEW, teamsUri);
            i.setData(Uri.parse(webipage));
            startActivity(i);
        }
        if (intent.getStringExtra("Auction") != null) {
            // The auction URL also carries idChamp and idTable, which are "-1" when the intent
            // lacked them.
            String webipage = "https://www.portal.example//auction?" + "idUserMob=" + preferences.getString("token", "") + "&tokenMob=" + preferences.getString("bearer", "") + "&playerNameMob=" + Uri.encode(this.username) + "&idChamp=" + idChamp + "&idTable=" + idTable;

            Uri uriAuction = Uri.parse(webipage);
            Intent ab = new Intent(Intent.ACTION_VIEW, uriAuction);
            ab.setData(Uri.parse(webipage));
            startActivity(ab);
        }
    }

    /**
     * Refreshes username, builds the broadcast PendingIntent and the transition list, then asks
     * for permissions. permissionLauncher must already be registered, which onCreate does before
     * it calls this method.
     */
    public final void startTracking (){

         {
            username = preferences.getString("username", "");
            Intent transitionsIntent2 = new Intent("com.branotec.movecoin2.TRANSITIONS_RECEIVER_ACTION");
            // Setting the package makes the broadcast explicit, so only this app can receive it.
            transitionsIntent2.setPackage(getPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    // Android 12 and later require an explicit mutability flag; mutable lets the
                    // sender add extras when the intent is fired.
                    transitionsIntent = PendingIntent.getBroadcast(this, 0, transitionsIntent2, PendingIntent.FLAG_MUTABLE);
                } else {
                    transitionsIntent = PendingIntent.getBroadcast(this, 0, transitionsIntent2, 0);

                }
            transitionList = new ArrayList();
            // Activity type 7 = walking, 3 = still; transition 0 = enter, 1 = exit
            ActivityTransition.zza(0);
            transitionList.add(new ActivityTransition.Builder().setActivityType(7).setActivityTransition(0).build());
            ActivityTransition.zza(1);
            transitionList.add(new ActivityTransition.Builder().setActivityType(7).setActivityTransition(1).build());
            ActivityTransition.zza(0);
            transitionList.add(new ActivityTransition.Builder().setActivityType(3).setActivityTransition(0).build());
            ActivityTransition.zza(1);
            transitionList.add(new ActivityTransition.Builder().setActivityType(3).setActivityTransition(1).build());
            requestLocationPermissions();

        }

    }

    /**
     * Launches the multi-permission request only when fine or coarse location is missing; if both
     * are granted nothing is launched and no result callback follows. On API 29+
     * READ_EXTERNAL_STORAGE joins the same request, but its absence alone never triggers a launch.
     */
    public final void requestLocationPermissions (){

        // Check for location permissions
    if (Build.VERSION.SDK_INT < 29) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String[] perm = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            permissionLauncher.launch(perm);
        }
    }

    if (Build.VERSION.SDK_INT >= 29) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String[] perm = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};
            permissionLauncher.launch(perm);
        }
    }
    }

    /**
     * Starts LocationUpdatesService unless it is already running, recording a new run in
     * preferences first; FromTrackRun true also navigates to ReactivateActivity.
     */
    public final void startLocationService (boolean FromTrackRun) {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Every entry returned by getRunningServices is checked; a class-name match returns early,
        // so preferences are left untouched and no navigation happens.
        for (ActivityManager.RunningServiceInfo service: manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationUpdatesService.class.getName().equals(service.service.getClassName())) {
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // nextInt(99001) yields 0..99000, so tracknr falls in 1000..100000; for example 0
            // gives 1000 and 99000 gives 100000.
            int value = new Random().nextInt(99001) + 1000;
            String key = "chronostarted";
            String keyNumber = "tracknr";
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean(key, true);
            preferencesEditor.putInt(keyNumber, value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preferencesEditor.apply();
            LocationUpdatesService mLocationUpdatesService = new LocationUpdatesService();
            serviceIntent = new Intent(this, LocationUpdatesService.class);
            // From Android 8 (O) the service is started as a foreground service, which must then
            // call startForeground itself.
            ContextCompat.startForegroundService(this, serviceIntent);
            if (FromTrackRun == false) return;
            if (FromTrackRun == true) {
                navController.navigate(R.id.ReactivateActivity, null);
                return;
            }

        } else {
            int value = new Random().nextInt(99001) + 1000;
            String key = "chronostarted";
            String keyNumber = "tracknr";
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean(key, true);
            preferencesEditor.putInt(keyNumber, value);
            preferencesEditor.apply();
            LocationUpdatesService mLocationUpdatesService = new LocationUpdatesService();
            serviceIntent = new Intent(this, LocationUpdatesService.class);
            // Below O the intent carries this action string, while the O+ branch starts the
            // service with no action.
            serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
            startService(serviceIntent);
            if (FromTrackRun == false) return;
            if (FromTrackRun == true) {
                navController.navigate(R.id.ReactivateActivity, null);
                return;
            }
        }
    }

    /**
     * Order matters here: permissionLauncher is registered before startTracking can launch it, and
     * the nav graph is set before navigating to LoginActivity. When onboarding is incomplete it
     * opens WelcomeActivity, finishes and returns before any graph is set or the messaging token
     * is requested.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_mypage);
        // Creates SatorLog, SatorLog/AppData and Thumbnails under the app's external files dir;
        // mkdir makes one level at a time, so SatorLog must exist before AppData.
        File SatorLogFolder = new File(getApplicationContext().getExternalFilesDir(null) + "/SatorLog");
                if (!SatorLogFolder.exists()) {
                    SatorLogFolder.mkdir();
                }
                File SatorLogAppDataFolder = new File(getApplicationContext().getExternalFilesDir(null) + "/SatorLog/AppData");
                if (!SatorLogAppDataFolder.exists()) {
                    SatorLogAppDataFolder.mkdir();
                }
                File thumbnailFolder = new File(getApplicationContext().getExternalFilesDir(null) + "/Thumbnails");
                if (!thumbnailFolder.exists()) {
                    thumbnailFolder.mkdir();
                }
        // Logcat capture runs only when external storage is mounted writable; read-only and other
        // states skip it.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            String logPathRoot = getApplicationContext().getExternalFilesDir(null) + "/MySatorAppFolder";
            File logsFolder = new File(logPathRoot);
            File logsFolderOne = new File(logsFolder + "/logs");
            // The name embeds the current time in milliseconds, so each launch writes a new
            // logcat_<millis>.txt file.
            String filename = "logcat_" + System.currentTimeMillis() + ".txt";
            File outputFile = new File(logsFolderOne, filename);
            if (!logsFolder.exists()) {
                logsFolder.mkdir();
            }
            if (!logsFolderOne.exists()) {
                logsFolderOne.mkdir();
            }

            try {
                SharedPreferences preferences = PreferencesHelper.getPreferences(this);
                Boolean chronostarted = preferences.getBoolean("chronostarted", false);
                Boolean trackfinished = preferences.getBoolean("ondestroy", false);

                // The buffer is cleared first so the file written next holds only output from this
                // point on; exec failures are printed, not thrown.
                Runtime.getRuntime().exec("logcat -c");
                Runtime.getRuntime().exec("logcat -f " + outputFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {

            // We can only read the media

        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
        }
        // The cast needs nav_host_fragment to hold a NavHostFragment; a null result from
        // findFragmentById would fail on the next call.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = (NavController) navHostFragment.getNavController();
        ExpandableListView mLeftDrawerList = findViewById(R.id.left_drawer);
        DrawerAdapter drawerAdapter = new DrawerAdapter(this);
        mLeftDrawerList.setAdapter(drawerAdapter);
        mLeftDrawerList.setOnChildClickListener(drawerAdapter);

        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        bottomNavigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);


        Menu menu = bottomNavigationView.getMenu();
        // Tints each bottom-bar icon white; items without an icon are skipped.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();

            if (icon != null) {
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
            }
        }


        // The PermissionResultHandler class serves both as the item-selection listener and, in a
        // separate instance, as the permission callback.
        bottomNavigationView.setOnItemSelectedListener(new PermissionResultHandler(this));


        drawerLayout = findViewById(R.id.my_drawer_layout);
        View navHost = findViewById(R.id.nav_host_fragment);

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultHandler(this));

        // Built after drawerLayout and the nav host view are looked up, since it takes both.
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, navHost);
        drawerLayout.addDrawerListener(drawerToggle);

        preferences = PreferencesHelper.getPreferences(this);
        username = preferences.getString("username", "");
        if(!preferences.getBoolean("onboarding", false))
        {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        } else {
            // Empty username: flags loginPending so the next onResume skips its login attempt,
            // runs SetupRunnable off the main thread, and shows LoginActivity.
            if (username.length() == 0) {
                loginPending = true;
                new Thread(new SetupRunnable(this, 4)).start();
                NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
                navController.setGraph(graph, null);
                navController.navigate(R.id.LoginActivity, null);
            } else {
                startTracking();
                NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
                navController.setGraph(graph, null);}
        }
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // The token fetch is asynchronous; the continuation and completion listener run when the
        // task finishes.
        firebaseMessaging.getToken().onSuccessTask(new MessagingContinuation(4)).addOnCompleteListener(new CompleteListener(16));
    }

        @Override
        public final boolean onCreatePanelMenu(int featureId, @NonNull final Menu menu) {
        // The same menu resource is inflated here and in onCreateOptionsMenu.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

        @Override
        public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

        /**
         * Three cases: with no username and no pending login it starts LoginRunnable on a new
         * thread with the current time; the first resume after onCreate's login redirect only
         * clears loginPending; otherwise the transitions receiver is created once and registered
         * for the start.service action, matching onPause's unregister.
         */
        @Override
        public final void onResume() {
            super.onResume();
            username = preferences.getString("username", "");
            if (username.length() == 0 && !loginPending) {
                final long requestTime = System.currentTimeMillis();
                new Thread(new LoginRunnable(this, requestTime, 2)).start();}
                else {
                if (loginPending) loginPending = false;
                else{
                    if (transitionsReceiver != null){
                        LocalBroadcastManager.getInstance(this).registerReceiver(transitionsReceiver, new IntentFilter("start.service"));
                    } else{
                    transitionsReceiver = new TransitionsReceiver(this, 5);
                    LocalBroadcastManager.getInstance(this).registerReceiver(transitionsReceiver,new IntentFilter("start.service"));}
                }

            }
        }
        @Override
        public final void onPostResume() {
            super.onPostResume();

        }
        @Override
        public final void onPostCreate(Bundle savedInstanceState) {

            super.onPostCreate(savedInstanceState);

        }

        @Override
        public final boolean onOptionsItemSelected(MenuItem item) {

            super.onOptionsItemSelected(item);
            return super.onOptionsItemSelected(item);

        }

        @Override
        public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (storageSetupAllowed)
                {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // Installs a VM policy built from an empty builder, replacing whatever policy was
                // active.
                StrictMode.setVmPolicy(builder.build());
                // These folders sit in the shared external storage root, unlike the app-specific
                // ones made in onCreate.
                File SatorLogFolder = new File(Environment.getExternalStorageDirectory() + "/SatorLog");
                if (!SatorLogFolder.exists()) {
                    SatorLogFolder.mkdir();
                }
                File SatorLogAppDataFolder = new File(Environment.getExternalStorageDirectory() + "/SatorLog/AppData");
                if (!SatorLogAppDataFolder.exists()) {
                    SatorLogAppDataFolder.mkdir();
                }
                File thumbnailFolder = new File(getApplicationContext().getFilesDir() + "/Thumbnails");
                if (!thumbnailFolder.exists()) {
                    thumbnailFolder.mkdir();
                }

                File f = new File(getApplicationContext().getFilesDir() +"/" + "WW15MGH.DAC");
                File dac = new File(Environment.getExternalStorageDirectory() + "/SatorLog/AppData/"+ "WW15MGH.DAC");
                // A copy of exactly 2076480 bytes in either the internal files dir or
                // SatorLog/AppData counts as present; any other size or a missing file triggers a
                // download.
                if((f.exists() && f.length() == 2076480) || (dac.exists() && dac.length() == 2076480))
                {

                } else {
                    String url = "http://download.glidernet.org/common/WW15MGH.DAC";
                    // Kept in the downloadDialog field rather than a local, so it outlives this
                    // method; it is configured but not shown here.
                    downloadDialog = new ProgressDialog(MainActivity.this);
                    downloadDialog.setIndeterminate(true); // Set determinate or indeterminate based on your preference
                    downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // Set horizontal or circular progress bar style based on your preference
                    downloadDialog.setCancelable(true);
                    downloadDialog.setMessage(getString(R.string.dw_wait)); // Set the message to be displayed

                     // Starts the download with the URL as its single argument, before the cancel
                     // listener is attached.
                     new DownloadTask(MainActivity.this, MainActivity.this).execute(url);
                    // On cancel button click
                        downloadDialog.setOnCancelListener(new NoOpCancelListener());
                        // The altitude-correction preference is switched off as soon as the
                        // download starts, whatever its outcome.
                        PreferencesHelper.getPreferences(MainActivity.this).edit().putBoolean("prefEGM96AltitudeCorrection", false).apply();

                }
                    }
                requestLocationPermissions();
            }
        }

        @Override
        public final void onStart() {

            super.onStart();
            NavDestination currentDestination = Navigation.findNavController(this, R.id.nav_host_fragment).getCurrentDestination();
            String destination = currentDestination == null ? "null" : currentDestination.getDisplayName();
            if (destination.equals("com.satorgame:id/mobility")) {
                // Get the current NavHostFragment
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

                if(fragment!=null) {
                    View currentView = fragment.getView();
                    if(currentView!=null && currentView.findViewById(R.id.mobility) != null){
                        return;
                    } else {
                        // A null host fragment or a view without R.id.mobility leads to navigating
                        // to mobility again.
                        navController.navigate(R.id.mobility, null);
                    }
                } else {
                    navController.navigate(R.id.mobility, null);
                }
            } else {
                if (destination.equals("com.satorgame:id/StoricoNewDayFragment")) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                    if (fragment != null && fragment.getView() != null && fragment.getView().findViewById(R.id.SN) != null) {
                        return;
                    } else {
                        // Here the fallback target is ActualZoneFragment, not the destination that
                        // was reported.
                        navController.navigate(R.id.ActualZoneFragment, null);
                    }
                }

            }

        }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public final void onTrimMemory(int level){
    super.onTrimMemory(level);}

    @Override
    public final void onDestroy() {

        super.onDestroy();
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("serviceactive", false);
        preferencesEditor.apply();
    }
}
