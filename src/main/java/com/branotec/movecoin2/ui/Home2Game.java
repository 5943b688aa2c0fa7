/*
 * Shows the user's daily activity dashboard and keeps it in step with the location service, a Room
 * table and the server. onCreateView checks every view of the layout and builds the binding, reads
 * user data from SharedPreferences and wires the click listeners; onViewCreated gets the
 * TrackViewModel and runs before onResume, which reads viewModel. onResume aligns the
 * "chronostarted" flag with whether LocationUpdatesService is running, resets the day's counters
 * once per local day, attaches three observers (a livetrack count, a server reply, parameters) and
 * posts the day summary. The same SharedPreferences carry state to the callbacks; binding is null
 * after onDestroyView.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.AxisLabelFormatter;
import app.callbacks.DismissClickListener;
import app.callbacks.DismissClickListener2;
import app.callbacks.DispatchTask;
import app.callbacks.Home2GameClickListener;
import app.callbacks.Home2GameRunnable;
import app.callbacks.HomeBackCallback;
import app.callbacks.HomeCallable;
import app.callbacks.HomeUpdateObserver;
import app.callbacks.IntegerValueFormatter;
import app.callbacks.PopupCheckBoxListener;
import app.callbacks.ProgressUpdater;
import app.callbacks.QueryCallable;
import app.callbacks.RateAppDialogListener;
import app.callbacks.SendingTracksObserver;
import app.callbacks.TelegramLinkListener;
import app.callbacks.TrackViewModel;
import app.callbacks.ViewClickListener;

import app.prefs.PreferencesHelper;

import androidx.core.content.ContextCompat;

import androidx.room.RoomDatabase;

import app.dispatch.ActionHandler;

import app.views.ViewFinder;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.MainActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.dispatch2.TaggedHandler;

import app.dialog.CallbackHandler;

import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import databinding.EmptyStateBinding;
import databinding.Home2GameBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;
import androidx.core.text.HtmlCompat;

import app.repository.PremiRepository;
import app.sync.SaveTrackPointTask;
import app.repository.TrackRepository;

import tasks.DeleteTracksTask;

import app.tracking2.AppLog;
import app.tracking2.ParametriRepository;
import app.tracking2.ApiRepository;
import app.tracking2.StatsSnapshot;


public class Home2Game extends Fragment {
    /**
     * Static, so it outlives each fragment instance; it is replaced by a new ActionHandler every
     * time onCreateView builds the view.
     */
    public static ActionHandler sharedHelper;
    public NumberFormat oneDecimalFormat;
    public NumberFormat twoDecimalFormat;
    public Locale locale;
    public NavController navController;
    public CallbackHandler callbackHandler;
    /**
     * Read from "birthyear" (default 1970) in onCreateView and subtracted from the current year in
     * updateDayServer to get the age.
     */
    public int birthYear;
    /**
     * Bound to the main looper so posted tasks touch views on the UI thread; it is created in
     * onCreateView and set to null in onDestroyView.
     */
    public Handler uiHandler;
    /**
     * Posted only when onResume finds the service running; onPause removes it so it does not fire
     * while the fragment is paused.
     */
    public DispatchTask updateRunnable;
    public SimpleDateFormat dateFormat;
    public TrackViewModel viewModel;
    public Home2GameBinding binding;
    /**
     * Created by sendTracks; onPause and onDestroyView dismiss it, and updateProgressDialog
     * changes it only while it is showing.
     */
    public AlertDialog progressDialog;
    public FusedLocationProviderClient locationClient;
    /**
     * Filled in onCreateView by API level and checked in onResume through hasPermissions.
     */
    public String[] requiredPermissions;
    public SharedPreferences preferences;
    public String token;
    public String username;
    public long lastUpdateTime;
    public NumberFormat wholeNumberFormat;
    public double distanceKm;
    public int hillUpCount;
    public int hillDownCount;
    public double totalDistance = 0.0;
    public double totalTime = 0.0;
    public int trackCount = 0;
    /**
     * Delay in milliseconds before updateRunnable first runs after onResume.
     */
    public final int updateInterval = 1000;
    /**
     * Mirrors the "chronostarted" preference; re-read on every onResume because the service state
     * may have changed while paused.
     */
    public boolean chronoStarted = false;
    public int stepCount = 0;
    public int lastStepCount = 0;
    public double lastSpeed = 0.0;
    /**
     * Each of these three holds the LiveData observed in the last onResume, so the next resume can
     * detach it first; without that, every resume would add one more observer to the same source.
     */
    private LiveData countLiveData;
    private LiveData premiLiveData;
    private LiveData parametriLiveData;

    /**
     * Removes every observer this fragment's view lifecycle owner registered on the given
     * LiveData; a null reference, as on the first resume, is skipped.
     */
    private void detachObservers(LiveData liveData) {
        if (liveData != null) {
            liveData.removeObservers(getViewLifecycleOwner());
        }
    }

    /**
     * Sends one summary row for the day (calories, metabolism, weight, last chat time) as a
     * one-element JSON array under "rou654", and hands the reply to an ActionHandler tagged 3.
     */
    public final void updateDayServer() {
        ArrayList table = new ArrayList();
        HashMap singleRow = new HashMap();
        int kcal = preferences.getInt("kcalburned", 0);
        int peso0 = preferences.getInt("userweight", 70);
        int altezza = preferences.getInt("userheight", 170);
        int genere = preferences.getInt("gender", 1);
        Calendar now = Calendar.getInstance();
        int intanni = now.get(Calendar.YEAR) - birthYear;
        // Basal metabolic rate (Mifflin-St Jeor), raised by 10%
        double metab1 = (altezza * 6.25) + (peso0 * 10) - (intanni * 5) - 161;
        // With genere 1 the constant is +5 instead of -161; for example height 170, weight 70 and
        // age 50 give 1062.5 + 700 - 250 + 5 = 1517.5.
        if (genere == 1) {
            metab1 = (altezza * 6.25) + (peso0 * 10) - (intanni * 5) + 5;
        }
        // The cast truncates before and after the 10% raise, so 1517.5 becomes 1517 and then (int)
        // 1668.7 = 1668.
        int metab = (int) metab1;
        metab = (int) (metab * 1.1);
        String storedchat = preferences.getString("lastChat", "");
        String dateTimeStr = "";
        // When no "lastChat" is stored, today's local midnight is sent instead, formatted with a
        // fixed 00:00:00 time part.
        if (storedchat.isEmpty()) {
            SimpleDateFormat sdfchat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault());
            Date date_chat = new Date();
            dateTimeStr = sdfchat.format(date_chat);
        } else {
            dateTimeStr = storedchat;
        }
        singleRow.put("storedChat", dateTimeStr);
        singleRow.put("id_user", token);
        singleRow.put("dayrif", "2020-05-05");
        singleRow.put("kcaltot", String.valueOf(kcal));
        singleRow.put("metab", String.valueOf(metab));
        singleRow.put("weight", String.valueOf(peso0));
        // The only value put as an integer; every other value in the row is a String.
        singleRow.put("idawards", -1);
        table.add(singleRow);
        JSONArray jsArray = new JSONArray(table);
        JSONObject jsonObject = new JSONObject();
        // Any exception here is swallowed, so a failed put leaves jsonObject empty and it is still
        // posted.
        try {
            jsonObject.put("rou654", jsArray);
        } catch (Exception e1) {
        }
        AppLog.log("test331::", 2, "1112  home ->UpDayServer post");
        callbackHandler.postJson(getActivity(), jsonObject, "https://api.trackerapp.example/upday.php", new ActionHandler(this, 3));
    }

    /**
     * Estimates calories from a base term, a movement term and a climbing term, and stores the
     * result as the "totkcal" float preference instead of returning it.
     */
    public final void computeCalories(double distanza, double deltadisant, double dislivello, double weatherCompression) {
        double MECHANIC_EFFY = 0.955;
        double GRAVITY_ACC = 9.80655;  //accelerazione di gravità
        double durDisant = distanza / 60;
        double Velociant = 0;
        // Guards the division: with distanza 0 or below, Velociant stays 0, the middle term
        // vanishes and only the base and climb terms count.
        if (distanza > 0) {
            Velociant = deltadisant / distanza;
        }
        // Quadratic speed term; Velociant 2 gives 4 * 0.19845 = 0.7938.
        double Ca = Math.pow(Velociant + 0.0, 2.0) * 0.19845000000000002;
        double userWeightKg = preferences.getInt("userweight", 75);
        double pesoBici = 10;
        // cos(atan(0)) is 1, so this reduces to (10 + weight) * 9.80655 * 0.007; with the default
        // 75 kg that is 85 * 9.80655 * 0.007 ≈ 5.835.
        double Ck = (pesoBici + userWeightKg) * (Math.cos(Math.atan(0.0)) * GRAVITY_ACC) * 0.007;
        // durDisant * 60 equals distanza again; with distanza 0, weight 75, weatherCompression 1
        // and dislivello 2 the result is 67.5 + 0 + 75 = 142.5.
        double K_totkcalburn = userWeightKg * 0.9 * weatherCompression
                + (Ck + 0.0 + Ca) * Velociant / MECHANIC_EFFY * durDisant * 60 / 4.18 / 0.24
                + 0.5 * userWeightKg * dislivello;
        SharedPreferences.Editor editor0 = preferences.edit();
        editor0.putFloat("totkcal", (float) K_totkcalburn);
        editor0.apply();
    }

    /**
     * Walks the tree depth first, removing leaf views and recursing into nested groups; the first
     * ConstraintLayout child met is removed and ends the walk at that level only, since the parent
     * level's loop carries on after the return.
     */
    public static void removeChildViews(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (child instanceof ConstraintLayout) {
                    vg.removeView(child);
                    return;
                }
                removeChildViews((ViewGroup) child);
            } else {
                vg.removeView(child);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(2131558517, container, false);
        // Every view of the layout must be present; the first missing one ends in the exception below
        int id = 2131361819;
        if ((NeumorphCardView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362028;
        TextView headerText = (TextView) ViewFinder.findChildViewById(view, id);
        if (headerText != null) {
        id = 2131362029;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362079;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362201;
        ImageView chartToggleButton = (ImageView) ViewFinder.findChildViewById(view, id);
        if (chartToggleButton != null) {
        id = 2131362245;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362246;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362247;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362261;
        TextView levelText = (TextView) ViewFinder.findChildViewById(view, id);
        if (levelText != null) {
        id = 2131362270;
        ImageView sideIcon = (ImageView) ViewFinder.findChildViewById(view, id);
        if (sideIcon != null) {
        id = 2131362284;
        BarChart barChart = (BarChart) ViewFinder.findChildViewById(view, id);
        if (barChart != null) {
        id = 2131362285;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362288;
        TextView extraLabel = (TextView) ViewFinder.findChildViewById(view, id);
        if (extraLabel != null) {
        id = 2131362304;
        CircularProgressIndicator kcalRing = (CircularProgressIndicator) ViewFinder.findChildViewById(view, id);
        if (kcalRing != null) {
        id = 2131362305;
        CircularProgressIndicator paceRing = (CircularProgressIndicator) ViewFinder.findChildViewById(view, id);
        if (paceRing != null) {
        id = 2131362306;
        CircularProgressIndicator speedRing = (CircularProgressIndicator) ViewFinder.findChildViewById(view, id);
        if (speedRing != null) {
        id = 2131362307;
        CircularProgressIndicator stepRing = (CircularProgressIndicator) ViewFinder.findChildViewById(view, id);
        if (stepRing != null) {
        id = 2131362653;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362654;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362655;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362656;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362658;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362659;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362660;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362661;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362662;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131362663;
        if ((Guideline) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363028;
        if ((NeumorphCardView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363058;
        TextView dateText = (TextView) ViewFinder.findChildViewById(view, id);
        if (dateText != null) {
        id = 2131363061;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363062;
        if ((NeumorphCardView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363134;
        if ((NeumorphButton) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363135;
        if ((NeumorphButton) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363138;
        NeumorphButton primaryButton = (NeumorphButton) ViewFinder.findChildViewById(view, id);
        if (primaryButton != null) {
        id = 2131363141;
        if ((NeumorphButton) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363150;
        NeumorphButton historyButton = (NeumorphButton) ViewFinder.findChildViewById(view, id);
        if (historyButton != null) {
        id = 2131363151;
        NeumorphButton secondaryButton = (NeumorphButton) ViewFinder.findChildViewById(view, id);
        if (secondaryButton != null) {
        id = 2131363334;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
        if (progressBar != null) {
        id = 2131363348;
        TextView statusText = (TextView) ViewFinder.findChildViewById(view, id);
        if (statusText != null) {
        id = 2131363353;
        TextView distanceText = (TextView) ViewFinder.findChildViewById(view, id);
        if (distanceText != null) {
        id = 2131363354;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363355;
        TextView speedText = (TextView) ViewFinder.findChildViewById(view, id);
        if (speedText != null) {
        id = 2131363356;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363357;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363358;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363359;
        TextView kcalText = (TextView) ViewFinder.findChildViewById(view, id);
        if (kcalText != null) {
        id = 2131363360;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363482;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363682;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363721;
        TextView stepsText = (TextView) ViewFinder.findChildViewById(view, id);
        if (stepsText != null) {
        id = 2131363722;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363723;
        TextView timeText = (TextView) ViewFinder.findChildViewById(view, id);
        if (timeText != null) {
        id = 2131363769;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363770;
        NeumorphButton detailButton = (NeumorphButton) ViewFinder.findChildViewById(view, id);
        if (detailButton != null) {
        id = 2131363788;
        TextView paceText = (TextView) ViewFinder.findChildViewById(view, id);
        if (paceText != null) {
        id = 2131363789;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363811;
        View emptyStateView = ViewFinder.findChildViewById(view, id);
        if (emptyStateView != null) {
        // The included layout is bound on its own; its icons are reached later through
        // binding.emptyState.
        EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
        id = 2131363829;
        TextView goalText = (TextView) ViewFinder.findChildViewById(view, id);
        if (goalText != null) {
        id = 2131363830;
        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363831;
        TextView recordText = (TextView) ViewFinder.findChildViewById(view, id);
        if (recordText != null) {
        id = 2131363859;
        TextView linkText = (TextView) ViewFinder.findChildViewById(view, id);
        if (linkText != null) {
        id = 2131363860;
        TextView chronoText = (TextView) ViewFinder.findChildViewById(view, id);
        if (chronoText != null) {
        id = 2131363861;
        if ((NeumorphCardView) ViewFinder.findChildViewById(view, id) != null) {
        id = 2131363922;
        ImageView telegramButton = (ImageView) ViewFinder.findChildViewById(view, id);
        if (telegramButton != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout constrmainr = (ConstraintLayout) view;
            // Arguments are matched by position, so their order must follow the Home2GameBinding
            // constructor exactly.
            binding = new Home2GameBinding(constrmainr, headerText, chartToggleButton, levelText, sideIcon,
                    barChart, extraLabel, kcalRing, paceRing, speedRing, stepRing, dateText, primaryButton,
                    historyButton, secondaryButton, progressBar, statusText, distanceText, speedText, kcalText,
                    stepsText, timeText, detailButton, paceText, emptyState, goalText, recordText, linkText,
                    chronoText, telegramButton);
            FragmentActivity context0 = getActivity();
            callbackHandler = new CallbackHandler(context0);
            // ACTIVITY_RECOGNITION is a runtime permission only from API 29, so older devices ask
            // for location alone.
            if (Build.VERSION.SDK_INT >= 29) {
                requiredPermissions = new String[]{
                        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACTIVITY_RECOGNITION"
                };
            } else {
                requiredPermissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                };
            }
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            uiHandler = new Handler(Looper.getMainLooper());
            // Registered with the view lifecycle owner, so the back callback is removed
            // automatically when this view is destroyed.
            HomeBackCallback onBackPressedCallback = new HomeBackCallback(this);
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
            preferences = PreferencesHelper.getPreferences(getActivity());
            token = preferences.getString("token", "");
            username = preferences.getString("username", "");
            preferences.getInt("id_champ", 0);
            preferences.getInt("id_turno", 0);
            birthYear = preferences.getInt("birthyear", 1970);
            preferences.getInt("userweight", 75);
            SharedPreferences.Editor editor0 = preferences.edit();
            // Cleared on every view creation so a flag left true by an earlier run cannot keep
            // sendTracks from starting.
            editor0.putBoolean("sendingtracks", false);
            editor0.putBoolean("showboss", false);
            editor0.apply();

            ((MainActivity) getActivity()).getWindow().getDecorView().setSystemUiVisibility(0);
            ((ImageView) binding.emptyState.backIcon).setVisibility(View.GONE);
            ((ImageView) binding.emptyState.backIcon).setVisibility(View.GONE);
            binding.extraLabel.setVisibility(View.GONE);
            ((ImageView) binding.emptyState.menuIcon).setVisibility(View.GONE);
            ((ImageView) binding.emptyState.profileIcon).setVisibility(View.GONE);
            ((ImageView) binding.emptyState.logoIcon).setVisibility(View.GONE);
            binding.sideIcon.setVisibility(View.GONE);
            ((ImageView) binding.emptyState.helpIcon).setVisibility(View.GONE);
            sharedHelper = new ActionHandler(getContext());
            Activity activity = getActivity();
            final InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when some view in the activity holds focus, since a
            // window token is needed.
            View viewf = activity.getCurrentFocus();
            if (viewf != null) {
                inputMethodManager.hideSoftInputFromWindow(viewf.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Italian formatting uses a comma for decimals and a dot for grouping;
            // oneDecimalFormat turns 1234.5 into "1.234,5" and twoDecimalFormat turns 3 into
            // "3,00".
            locale = Locale.ITALY;
            wholeNumberFormat = NumberFormat.getInstance(locale);
            wholeNumberFormat.setMaximumFractionDigits(0);
            wholeNumberFormat.setMinimumFractionDigits(0);
            oneDecimalFormat = NumberFormat.getInstance(locale);
            oneDecimalFormat.setMaximumFractionDigits(1);
            oneDecimalFormat.setMinimumFractionDigits(1);
            twoDecimalFormat = NumberFormat.getInstance(locale);
            twoDecimalFormat.setMaximumFractionDigits(2);
            twoDecimalFormat.setMinimumFractionDigits(2);
            // Uses the default locale, unlike the number formats above, which are fixed to Italy.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ((ImageView) binding.emptyState.profileIcon).setOnClickListener(new Home2GameClickListener(this, 3));
            ((ImageView) binding.emptyState.settingsIcon).setOnClickListener(new Home2GameClickListener(this, 4));
            binding.linkText.setOnClickListener(new Home2GameClickListener(this, 5));
            // Read once here for the first draw; onResume reads it again and may overwrite it
            // after checking the service.
            chronoStarted = preferences.getBoolean("chronostarted", false);
            binding.chronoText.setOnClickListener(new Home2GameClickListener(this, 6));
            binding.primaryButton.setOnClickListener(new Home2GameClickListener(this, 7));
            ((ImageView) binding.emptyState.helpIcon).setOnClickListener(new Home2GameClickListener(this, 8));
            binding.detailButton.setOnClickListener(new Home2GameClickListener(this, 9));
            binding.secondaryButton.setOnClickListener(new Home2GameClickListener(this, 10));
            binding.historyButton.setOnClickListener(new Home2GameClickListener(this, 0));
            binding.telegramButton.setOnClickListener(new Home2GameClickListener(this, 1));
            binding.chartToggleButton.setOnClickListener(new Home2GameClickListener(this, 2));
            boolean hasShownTelegramPopup = preferences.getBoolean("hasShownTelegramPopup", false);
            // The flag is written before the dialog is shown, so it appears at most once even if
            // the user leaves it without choosing.
            if (!hasShownTelegramPopup) {
                SharedPreferences.Editor e0 = preferences.edit();
                e0.putBoolean("hasShownTelegramPopup", true);
                e0.apply();
                AlertDialog.Builder ba = new AlertDialog.Builder(getActivity());
                ba.setTitle(getActivity().getResources().getString(2132018229));
                ba.setMessage(getActivity().getResources().getString(2132018227));
                ba.setPositiveButton(getActivity().getResources().getString(2132018226),
                        new TelegramLinkListener(this));
                ba.setNegativeButton(getActivity().getResources().getString(2132018228), new DismissClickListener(1));
                ba.create().show();
            }
            return constrmainr;
        }}}}}}}}
        }}}}}}}}
        }}}}}}}}
        }}}}}}}}
        }}}}}}}}
        }}}}}}}}
        }}}}}}}}
        }}}}}}}}
        // Reached only when a lookup above returned null; getResourceName turns the failed id into
        // its readable resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // After super returns, binding is still set, so the chart and root can be cleaned up
        // before it is cleared.
        super.onDestroyView();
        // Dropping the chart listener stops it holding a reference back to fragment code after the
        // view is gone.
        binding.barChart.setOnChartValueSelectedListener(null);
        binding.barChart.removeAllViews();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (uiHandler != null) {
            // Passing null removes every pending callback and message, including updateRunnable.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        removeChildViews(binding.root);
        // Any later use of binding throws NullPointerException until onCreateView runs again.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The returned value is not used; the activity-recognition check below runs regardless.
        hasPermissions(requiredPermissions);
        if (Build.VERSION.SDK_INT >= 29) {
            // While that permission is not granted, every resume starts PermissionRationalActivity
            // again.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(getActivity(), PermissionRationalActivity.class);
                startActivity(i);
            }
        }
        chronoStarted = preferences.getBoolean("chronostarted", false);
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isServiceFound = false;
        // From API 26 this list is limited to the app's own services, which is enough to find
        // LocationUpdatesService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationUpdatesService.class.getName().equals(service.service.getClassName())) {
                isServiceFound = true;
            }
        }
        // The stored flag is set from the real service state, so a stale "chronostarted" value is
        // corrected in both directions.
        if (isServiceFound == true) {
            SharedPreferences.Editor editorst = preferences.edit();
            editorst.putBoolean("chronostarted", true);
            editorst.apply();
            binding.chronoText.setText(getResources().getString(2132018468));
            binding.chronoText.setTextColor(ContextCompat.getColor(getActivity(), 2131099841));
            updateRunnable = new DispatchTask(this, 0);
            // updateRunnable first runs one second after resuming and is removed again in onPause.
            uiHandler.postDelayed(updateRunnable, updateInterval);
        } else {
            SharedPreferences.Editor editorst = preferences.edit();
            editorst.putBoolean("chronostarted", false);
            editorst.apply();
            binding.chronoText.setText(getResources().getString(2132018220));
            binding.chronoText.setTextColor(ContextCompat.getColor(getActivity(), 2131099846));
        }
        preferences.getBoolean("serviceactive", false);
        // Whole days since the epoch, counted in local time, matching the local-midnight delete
        // cutoff below.
        long nowMillis = System.currentTimeMillis();
        // For example, with an offset of +3,600,000 ms, 23:30 UTC counts as 00:30 local time the
        // next day, so the day number goes up by one.
        long mineTimeMin = (nowMillis + TimeZone.getDefault().getOffset(nowMillis)) / 1000 / 60 / 60 / 24;
        long previousday = preferences.getLong("dayrimosso", 0);
        // First start on a new day: drop older tracks and reset the daily counters
        if (mineTimeMin > previousday) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("hillup", 0);
            editor.putInt("hilldw", 0);
            Calendar c0 = Calendar.getInstance();
            // Adding 0 days leaves the date unchanged; only the time fields below move it to local
            // midnight.
            c0.add(Calendar.DATE, 0);
            c0.set(Calendar.HOUR_OF_DAY, 0);
            c0.set(Calendar.MINUTE, 0);
            c0.set(Calendar.SECOND, 0);
            c0.set(Calendar.MILLISECOND, 0);
            // Local midnight of today, passed as the cutoff to DeleteTracksTask.
            long dateToClearInMillis = c0.getTimeInMillis();
            TrackRepository trackRepository = viewModel.session;
            DeleteTracksTask deleteTask = new DeleteTracksTask();
            deleteTask.dao = trackRepository.liveTrackDao;
            deleteTask.execute(new Long[]{Long.valueOf(dateToClearInMillis)});
            // Storing the day number means this block runs only when the count exceeds it, at most
            // once per local day; a clock set back never triggers it.
            editor.putLong("dayrimosso", mineTimeMin);
            editor.putFloat("speed", 0);
            editor.putFloat("parziale", 0);
            editor.putFloat("distanza", 0);
            editor.putFloat("latitude", 0);
            editor.putFloat("longitude", 0);
            editor.putLong("time_still", 0);
            editor.putLong("time_run", 0);
            editor.putLong("time_bike", 0);
            editor.putInt("kcalburned", 0);
            editor.putLong("time_walk", 0);
            editor.putLong("time_drive", 0);
            editor.putLong("time_glob", 0);
            editor.putLong("time_edrive", 0);
            editor.putFloat("km_edrive", 0);
            editor.putFloat("km_drive", 0);
            editor.putFloat("km_run", 0);
            editor.putFloat("km_walk", 0);
            editor.putFloat("km_bike", 0);
            editor.putFloat("km_still", 0);
            editor.putFloat("km_glob", 0);
            editor.putInt("senttrack", 0);
            editor.apply();
            // pointcounter is reset through a second editor, applied after the first.
            SharedPreferences.Editor editor9 = preferences.edit();
            editor9.putInt("pointcounter", 0);
            editor9.apply();
        }
        // The progress bar and status text are shown here and stay visible until other code hides
        // them.
        binding.progressBar.setVisibility(View.VISIBLE);
        String msg = getResources().getString(2132018218);
        binding.statusText.setText(msg);
        binding.statusText.setVisibility(View.VISIBLE);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, 0);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long timeInMillis = now.getTimeInMillis();
        ApiRepository liveTrackDao = viewModel.session.liveTrackDao;
        // Counts livetrack rows since local midnight with deltatime under 120000, precision under
        // 200 and speed above 0; the single ? is bound below.
        androidx.room.RoomSQLiteQuery countQuery = androidx.room.RoomSQLiteQuery.acquire(
                "select count(*) FROM livetrack  where time >= ?  and deltatime<120000 and precision<200 and speed>0", 1);
        countQuery.bindLong(1, timeInMillis);
        detachObservers(countLiveData);
        // The invalidation tracker reruns the count whenever the livetrack table changes, so the
        // observer gets a fresh number after each write.
        countLiveData = ((RoomDatabase) liveTrackDao.database).getInvalidationTracker().createLiveData(new String[]{"livetrack"}, new app.tracking2.QueryCallable(liveTrackDao, countQuery, 4));
        countLiveData.observe(getViewLifecycleOwner(), new HomeUpdateObserver(this, 0));
        String userToken = this.token;
        PremiRepository premiRepository = viewModel.apiRequest;
        // A new liveData and client are set before posting, so the observer attached below watches
        // this request's outcome.
        premiRepository.liveData = new MutableLiveData();
        Application application = premiRepository.application;
        premiRepository.apiClient = new CallbackHandler(application);
        ArrayList table = new ArrayList();
        HashMap singleRow = new HashMap();
        singleRow.put("id_user", userToken);
        table.add(singleRow);
        JSONArray jsArray = new JSONArray(table);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rou654", jsArray);
        } catch (Exception e1) {
        }
        // The server reply reaches premiRepository through a TaggedHandler tagged 19.
        premiRepository.apiClient.postJson(application, jsonObject, "https://api.trackerapp.example/uphome3.php",
                new TaggedHandler(premiRepository, 19));
        detachObservers(premiLiveData);
        premiLiveData = premiRepository.liveData;
        premiLiveData.observe(getViewLifecycleOwner(), new HomeUpdateObserver(this, 1));
        // The day summary is posted on every resume, not only when the day changes.
        updateDayServer();
        detachObservers(parametriLiveData);
        // The parameters LiveData is also replaced on each resume after detaching the old
        // observer.
        parametriLiveData = ((ParametriRepository) viewModel.storage.trackDao).observeParametri();
        parametriLiveData.observe(getViewLifecycleOwner(), new HomeUpdateObserver(this, 2));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView and before onResume, so viewModel is set before
        // onResume reads viewModel.session.
        if (viewModel == null) {
            viewModel = (TrackViewModel) new ViewModelProvider(this).get(TrackViewModel.class);
        }
        // An all-zero StatsSnapshot is saved through statsDao each time the view is created.
        StatsSnapshot placeholderSnapshot = new StatsSnapshot(0, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
        TrackRepository trackRepository = viewModel.session;
        SaveTrackPointTask saveTask = new SaveTrackPointTask(0);
        saveTask.dao = trackRepository.statsDao;
        saveTask.execute(new StatsSnapshot[]{placeholderSnapshot});
        navController = Navigation.findNavController(view);
        // username comes from preferences with an empty default, so a missing user name always
        // leads to navigation away from this screen.
        if (username.length() == 0) {
            navController.navigate(2131363100, null);
        }
    }

    /**
     * Each applicable permission overwrites granted, so the result is the status of the last
     * matching entry; below API 29 with coarse granted and fine denied it is false, the reverse
     * gives true, and an empty array gives true.
     */
    public final boolean hasPermissions(String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT < 29) {
                if (!p.contains("RECOGNITION")) {
                    granted = getContext().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
                }
            }
            // From API 29 only ACTIVITY_RECOGNITION is checked; the location entries are skipped.
            if (Build.VERSION.SDK_INT >= 29) {
                if (p.contains("RECOGNITION")) {
                    granted = getContext().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
                }
            }
        }
        return granted;
    }

    /**
     * Uploads stored tracks once the device is online and no upload is flagged as running, showing
     * a dialog while it works.
     */
    public final void sendTracks() {
        boolean sendingtracks = preferences.getBoolean("sendingtracks", false);
        SharedPreferences.Editor editorl = preferences.edit();
        String msg = getResources().getString(2132018219);
        binding.statusText.setText(msg);
        binding.statusText.setVisibility(View.VISIBLE);
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The "sendingtracks" flag keeps a second call from starting another upload while one is
        // in progress.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected() && sendingtracks == false) {
            editorl.putBoolean("sendingtracks", true);
            editorl.apply();
            String titolo = getString(2132018738);
            String paragrafo = getString(2132018737);
            String tastodx = getString(2132018736);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The dialog uses a custom layout whose title and text views are filled below.
            View view = requireActivity().getLayoutInflater().inflate(2131558485, null);
            builder.setView(view);
            ((TextView) view.findViewById(2131362450)).setText(titolo);
            ((TextView) view.findViewById(2131362448)).setText(paragrafo);
            builder.setPositiveButton(tastodx, new DismissClickListener(0));
            progressDialog = builder.create();
            progressDialog.show();
            // get() below blocks until the query finishes, so the loop body runs once, even when
            // the query is already done.
            ExecutorService exe1 = Executors.newSingleThreadExecutor();
            // Both get() calls block the calling thread until the queries end, so on the main
            // thread the UI waits for them.
            Future myff1 = exe1.submit(new QueryCallable(0));
            // Waits for both stored track lists, then uploads them
            for (int pass = 0; pass == 0 || !myff1.isDone(); pass++) {
                try {
                    List storedTrackList = (List) myff1.get();
                    ExecutorService exe12 = Executors.newSingleThreadExecutor();
                    Future myff12 = exe12.submit(new HomeCallable());
                    try {
                        List storedSegmentTrackList = (List) myff12.get();
                        // Nothing is sent when the segment list is empty; the second connectivity
                        // check covers a network lost during the queries.
                        if (storedSegmentTrackList.size() > 0) {
                            ConnectivityManager cm2 = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (cm2.getActiveNetworkInfo() != null && cm2.getActiveNetworkInfo().isConnected()) {
                                // SendingTracksObserver receives the same editor so it can update
                                // the preferences when the computed result arrives.
                                viewModel.computeTracks(storedSegmentTrackList, storedTrackList)
                                        .observe(getViewLifecycleOwner(), new SendingTracksObserver(this, editorl));
                            }
                        }
                    } catch (ExecutionException e0) {
                        // Every failure path clears the flag and posts a Home2GameRunnable on the
                        // UI thread, tagged 0 to 3 by which query failed and how.
                        editorl.putBoolean("sendingtracks", false);
                        editorl.apply();
                        e0.printStackTrace();
                        getActivity().runOnUiThread(new Home2GameRunnable(this, 0));
                    } catch (InterruptedException e0) {
                        editorl.putBoolean("sendingtracks", false);
                        editorl.apply();
                        e0.printStackTrace();
                        getActivity().runOnUiThread(new Home2GameRunnable(this, 1));
                    }
                    exe12.shutdown();
                } catch (ExecutionException e) {
                    editorl.putBoolean("sendingtracks", false);
                    editorl.apply();
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Home2GameRunnable(this, 2));
                } catch (InterruptedException e) {
                    editorl.putBoolean("sendingtracks", false);
                    editorl.apply();
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Home2GameRunnable(this, 3));
                }
            }
            // The flag is cleared as soon as the method returns, whatever the computeTracks
            // observer does later.
            exe1.shutdown();
            editorl.putBoolean("sendingtracks", false);
            editorl.apply();
        }
    }

    /**
     * Shows msg0 as HTML in a centred popup with a checkbox; checkBoxid is handed to the checkbox
     * listener.
     */
    public final void showPopup(int checkBoxid, String msg0) {
        View popupView = LayoutInflater.from(getActivity()).inflate(2131558486, null);
        TextView txtVew = (TextView) popupView.findViewById(2131362444);
        // "*0" is replaced by a line break before parsing, so "first*0second" shows on two lines.
        txtVew.setText(HtmlCompat.fromHtml(msg0.replace("*0", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        CheckBox cb = (CheckBox) popupView.findViewById(2131362291);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // Half the screen height and 90% of its width; a 1080 x 2340 display gives a 972 x 1170
        // window.
        int popupWindowHeight = (int) (screenHeight * 0.5);
        int popupWindowWidth = (int) (screenWidth * 0.9);
        // The last constructor argument makes the popup focusable, so it takes key and touch input
        // ahead of the window behind it.
        PopupWindow popupWindow = new PopupWindow(popupView, popupWindowWidth, popupWindowHeight, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        cb.setOnClickListener(new PopupCheckBoxListener(this, cb, checkBoxid));
        ((Button) popupView.findViewById(2131362221)).setOnClickListener(new ViewClickListener(popupWindow, 0));
    }

    /**
     * Shows a two-button dialog; the positive button goes to RateAppDialogListener and the
     * negative one to DismissClickListener2.
     */
    public final void showRateDialog() {
        AlertDialog.Builder builder4 = new AlertDialog.Builder(getActivity());
        builder4.setTitle(getResources().getString(2132018235));
        builder4.setMessage(getResources().getString(2132018234));
        builder4.setPositiveButton(getResources().getString(2132018236), new RateAppDialogListener(this));
        builder4.setNegativeButton(getResources().getString(2132018233), new DismissClickListener2(0));
        builder4.create().show();
    }

    /**
     * Redraws the bar chart from yVals1, with x labels taken from lmr and a dashed limit line at
     * theCompression14.
     */
    public final void updateChart(ArrayList yVals1, ArrayList lmr, int theCompression14) {
        String shrttext1;
        // The level text is chosen by band: below 200, 200 to 399, 400 to 599, 600 to 799, and 800
        // or more; 450 picks the second band and negatives fall to the last branch.
        if (200 <= theCompression14 && theCompression14 < 400) {
            shrttext1 = getContext().getResources().getString(2132018311);
        } else if (400 <= theCompression14 && theCompression14 < 600) {
            shrttext1 = getContext().getResources().getString(2132018314);
        } else if (600 <= theCompression14 && theCompression14 < 800) {
            shrttext1 = getContext().getResources().getString(2132018317);
        } else if (800 <= theCompression14) {
            shrttext1 = getContext().getResources().getString(2132018309);
        } else {
            shrttext1 = getContext().getResources().getString(2132018319);
        }
        binding.levelText.setText(shrttext1);
        String strtext = getContext().getResources().getString(2132018308);
        strtext = strtext + " " + theCompression14;
        // The line's label is a text resource followed by the value, and the line is drawn on the
        // right axis.
        LimitLine limitLine = new LimitLine(theCompression14, strtext);
        limitLine.setLineWidth(2f);
        limitLine.setLineColor(Color.WHITE);
        limitLine.setTextColor(Color.WHITE);
        limitLine.setTextSize(12f);
        limitLine.enableDashedLine(10f, 4f, 0f);
        binding.barChart.getLegend().setEnabled(false);
        binding.barChart.invalidate();
        // Clearing drops the previous data set so the new one replaces it instead of being drawn
        // over it.
        binding.barChart.clear();
        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);
        xAxis.setTextSize(11);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), 2131099857));
        // Tag 1 makes AxisLabelFormatter take its labels from lmr.
        xAxis.setValueFormatter(new AxisLabelFormatter(lmr, 1));
        AxisBase leftAxis = binding.barChart.getAxisLeft();
        YAxis rightAxis = binding.barChart.getAxisRight();
        rightAxis.addLimitLine(limitLine);
        rightAxis.setEnabled(true);
        rightAxis.setValueFormatter(new AxisLabelFormatter(this, 2));
        rightAxis.setAxisMinimum(0f);
        // Both axes are fixed to 0..1000 with 200-unit steps on the right axis, so values above
        // 1000 fall outside the visible range.
        rightAxis.setAxisMaximum(1000f);
        rightAxis.setGranularity(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(1000f);
        new ArrayList<>();
        Legend l = binding.barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(5f);
        l.setTextColor(ContextCompat.getColor(getActivity(), 2131099857));
        binding.barChart.setExtraBottomOffset(5f);
        binding.barChart.refreshDrawableState();
        binding.barChart.getLegend().setEnabled(false);
        // The largest int scrolls the view to the far right end, showing the newest bars.
        binding.barChart.moveViewToX(0x7FFFFFFF);
        binding.barChart.setAutoScaleMinMaxEnabled(true);
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "Label");
        Context context = getContext();
        set1.setColor(ContextCompat.getColor(context, 2131101087));
        set1.setValueFormatter(new IntegerValueFormatter());
        set1.setValueTextSize(12f);
        set1.setValueTextColor(ContextCompat.getColor(context, 2131101071));
        set1.setValueTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        BarData data = new BarData(set1);
        binding.barChart.animateY(1000);
        new Description().setText("");
        binding.barChart.getDescription().setEnabled(false);
        // setData, notifyDataSetChanged and invalidate must come in this order for the new data to
        // be drawn.
        binding.barChart.setData(data);
        binding.barChart.notifyDataSetChanged();
        binding.barChart.invalidate();
    }

    /**
     * Picks the dialog text: live 0 uses the pulse and percent format, any other value uses the
     * live format.
     */
    public final void updateProgressDialog(final float percent, final int pulse, final int live) {
        final Activity activity = getActivity();
        // Nothing happens when the fragment is detached or the dialog is not showing, so late
        // progress reports are dropped.
        if (activity != null && progressDialog != null && progressDialog.isShowing()) {
            String title = null;
            if (live == 0) {
                title = getString(2132018734, pulse, percent);
            } else {
                title = getString(2132018735, live);
            }
            final String finalTitle = title;
            // The view update runs on the UI thread through ProgressUpdater, so this method can be
            // called from a worker thread.
            activity.runOnUiThread(new ProgressUpdater(this, finalTitle, pulse, percent));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops updateRunnable started in onResume; onPause comes before onDestroyView, so
        // uiHandler is still set here.
        uiHandler.removeCallbacks(updateRunnable);
        // The dialog is dismissed so it does not outlive the paused screen; sendTracks creates a
        // new one next time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        preferences.getBoolean("showboss", true);
    }
}
