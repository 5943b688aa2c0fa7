/*
 * A fragment compares an assumed calorie figure with a daily target and with calories estimated
 * from the day's tracked movement. onCreateView binds the views, reads the profile from shared
 * preferences, fills defaults and calls updateCalorieSummary. onResume fetches today's track
 * points on a worker thread and waits for them, passes them to computeKcalBurned, then connects
 * view-model LiveData to FoodObserver instances. computeKcalBurned smooths altitudes, splits each
 * route into short segments and sums an estimate for each segment into kcalBurned and the
 * "kcalburned" preference. refreshChart is a static helper that turns the records list into a bar
 * chart, so binding2 must already be set.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.FoodButtonListener;
import app.callbacks.DeferredCall;
import app.callbacks.AxisLabelFormatter;
import app.callbacks.ActionClickListener;
import app.callbacks.HomeViewModel;
import app.callbacks.DialogCancelListener;
import app.callbacks.FoodObserver;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.dispatch.ActionHandler;

import app.views.ViewFinder;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import com.branotec.movecoin2.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks2.ResultHandler;

import app.core.CallbackHub;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import binding.HistoryBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import databinding.FoodBinding;
import databinding.EmptyStateBinding;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import core.IconBinding;
import app.tracking2.TrackPoint;
import app.tracking2.NetworkRepository;
import app.tracking2.GpsPoint;

import app.prefs.PreferencesHelper;


import app.dialog.CallbackHandler;

/**
 * State is held in public fields that the listeners and observers built here receive through the
 * this reference; binding2 must be set before any method that touches the views runs.
 */
public class FoodNewFragment extends Fragment  {
    public HomeViewModel viewModel;
    public NavController navController;
    public FoodBinding binding2;
    /**
     * Calorie figure shown as assumed. It is read from the "kcalassumed" preference; when that is
     * 0, it is derived from weight and height with the age term left at zero.
     */
    public int assumedKcal;
    public int birthYear;
    public int gender;//gender=1 uomo gender=0 donna
    public int weight;
    public int height;
    /**
     * minTarget and maxTarget are 80% and 120% of targetKcal, truncated; they stay 0 until
     * updateCalorieSummary first runs.
     */
    public int minTarget;
    public int maxTarget;
    public int targetKcal;
    /**
     * Burned total from the last computeKcalBurned run; it starts at 0, so the first summary
     * subtracts nothing for movement.
     */
    public int kcalBurned;

    public NumberFormat decimalFormat;
    public NumberFormat integerFormat;
    public Locale locale;

    public String authToken;
    /**
     * List read by refreshChart, which casts each element to GpsPoint; it is assigned outside this
     * file, and a null list yields no chart data.
     */
    public List records;
    /**
     * Bar extremes found by refreshChart; both are reset to -100000 and 100000 on every call, and
     * minValue is only tracked when calcMode is 0.
     */
    public int minValue, maxValue;

    /**
     * Static, so all instances share it, and each onCreateView replaces it with a handler built on
     * that fragment's context.
     */
    public static ActionHandler helper;
    public SimpleDateFormat shortDateFormat;
    public SimpleDateFormat  dateTimeFormat,dayFormat;
    /**
     * Sliding window of level samples for computeKcalBurned; it is recreated on each call and
     * cleared at every route change.
     */
    public LinkedList recentValues;
    /**
     * Window length for the altitude moving average: the altitude standard deviation divided by
     * 10, never below 5.
     */
    public int smoothingWindow;
    public SharedPreferences prefs;
    public int[] dailyValues;
    /**
     * Selects the chart content in refreshChart: 0 plots a calorie balance per record, and any
     * other value plots the upload field directly.
     */
    public int calcMode = 0;
    /**
     * Meal choice from preferences, -1, 0 or 1; it is matched to minTarget, targetKcal and
     * maxTarget and to the hot, high-protein and low-calorie rows.
     */
    public int mealChoice;




    /**
     * Estimates calories burned from an ordered list of TrackPoint records and publishes the total
     * to the view, to preferences and to kcalBurned. Altitude spikes are first flattened in place.
     * Each point then adds its distance, duration and activity type to the open segment until more
     * than 0.1 distance units have passed. The segment's smoothed rise over its length then picks
     * a formula by dominant type, and the segment restarts. kcalTotal is never reset, so it sums
     * across all routes in the list.
     */
    public final void computeKcalBurned(List records) {
        int pv;
        int n=records.size();

        // Fewer than six points leaves the shown total, the preference and kcalBurned untouched.
        if(n < 6){
            return;
        }
        recentValues = new LinkedList();

        // A zero first altitude is treated as missing, so the starting level comes from the second
        // point.
        if(((TrackPoint) records.get(0)).altitude == 0)
            pv= ((TrackPoint) records.get(1)).altitude;
        else
            pv= ((TrackPoint) records.get(0)).altitude;

        // Population mean and standard deviation of all altitudes; the deviation serves both as
        // the spike threshold and to size the smoothing window.
        double pdop_avg = 0;
        for(int i=0;i<records.size();++i)
        {
            pdop_avg += ((TrackPoint)records.get(i)).altitude;
        }
        pdop_avg /= records.size();

        double num = 0;
        for(int i=0;i<records.size();++i)
            num += (((TrackPoint) records.get(i)).altitude - pdop_avg) * (((TrackPoint) records.get(i)).altitude - pdop_avg);

        double dev_stand = Math.sqrt(num / records.size());
        // Example: a standard deviation of 73.4 gives 7, and one of 30 gives 3, which is raised to
        // 5.
        smoothingWindow = ((int)dev_stand)/10;
        if(smoothingWindow < 5)
            smoothingWindow = 5;
        int wsize = smoothingWindow;

        // reference level, moved to the smoothed level once that leaves a band of +/-10 around it
        double refLevel = pv;

        // a jump larger than one standard deviation is replaced by the previous value
        for(int i=1;i<n;++i) {
            // The comparison uses the previous altitude after its own replacement, so a spike
            // lasting several points is flattened across all of them. The TrackPoint objects are
            // changed in place, so the caller's list holds the flattened values afterwards.
            int cur=((TrackPoint) records.get(i)).altitude;
            int prev=((TrackPoint) records.get(i-1)).altitude;
            if(Math.abs(cur-prev) > dev_stand)
                ((TrackPoint) records.get(i)).altitude=prev;
        }
        // startLevel is the altitude the first segment's rise is measured from.
        recentValues.clear();
        double startLevel=((TrackPoint) records.get(0)).altitude;

        // Thirteen factors per table, one for each index slopeBucket can return, so every lookup
        // is in range; index 6 is the flat band, and type 5 uses the second table.
        double grades_normal[] = { 0.83, 0.77, 0.63, 0.52, 0.31, 0.19, 0.39, 1.12, 1.93, 2.7, 3.04, 3.53, 4.15 };
        double grades_backpack[] = { 0.94, 0.83, 0.67, 0.58, 0.41, 0.46, 0.91, 1.38, 2.13, 3, 3.45, 4.03, 4.53 };
        // Per-segment accumulators; each is zeroed when a segment closes or the route changes.
        int duration=0, type2Count=0, type4Count=0, type5Count=0;
        double kcalTotal=0, distanceSum=0, windowSum=0;
        int steps=0;
        for(int i=1;i<n;++i) {
            double v=((TrackPoint) records.get(i)).parziale;
            int cur=((TrackPoint) records.get(i)).altitude;
            int prev=((TrackPoint) records.get(i-1)).altitude;

                // A new idRoute starts over: raw and reference levels, the window, the step count
                // and the segment totals all reset. v is zeroed so the new route's first point
                // adds no distance. kcalTotal is kept.
                if (((TrackPoint) records.get(i)).idRoute != ((TrackPoint) records.get(i-1)).idRoute)//cambiato id track
                {
                    pv=((TrackPoint) records.get(i)).altitude;
                    refLevel=pv;
                    recentValues.clear();
                    startLevel=((TrackPoint) records.get(i)).altitude;
                    steps=0;
                    distanceSum=0;
                    duration=0;
                    type2Count=0;
                    type4Count=0;
                    type5Count=0;
                    windowSum=0;
                    v=0;
                }
                else
                {
                    // steps counts points since the last route change and gates the moving average
                    // below.
                    ++steps;
                    // Only altitude changes of 3 or less move the raw level; a larger step, such
                    // as 120 to 125, keeps pv at its earlier value.
                    if(Math.abs(cur-prev)<=3)
                        pv=((TrackPoint)records.get(i)).altitude;
                }

            // moving average over the last wsize levels
            double level=pv;
            // Until steps reaches smoothingWindow, the raw level is used. From then on the window
            // is full, because the deque gains one entry per point and drops the oldest beyond
            // wsize, so the average always divides by wsize samples. Example: wsize 5 and levels
            // 100, 101, 102, 103, 104 give 102.
            windowSum+=level;
            recentValues.add(Double.valueOf(level));
            if (recentValues.size() > wsize)
                windowSum-=(Double) recentValues.remove();
            if(steps>=smoothingWindow) {
                if (wsize > 0)
                    level=windowSum/wsize;
                else
                    level=0;
            }

            // Distance and time keep adding up until the segment closes; deltaTime is truncated to
            // an int before it is added.
            distanceSum+=v;
            duration=((TrackPoint) records.get(i)).deltaTime.intValue()+duration;
            // Activity types other than 2, 4 and 5 are counted nowhere and do not affect the
            // dominant type.
            int type=((TrackPoint) records.get(i)).attTipo;
            if(type==2)
                type2Count++;
            else if(type==4)
                type4Count++;
            else if(type==5)
                type5Count++;

            // Type 2 or 5 wins only with a strict lead over both others; otherwise any type 4
            // point makes it 4. Example: counts 3, 0, 3 for types 2, 4, 5 tie and give -1, which
            // adds no calories for the segment.
            int dominantType;
            if(type2Count>type5Count && type2Count>type4Count)
                dominantType=2;
            else if(type5Count>type2Count && type5Count>type4Count)
                dominantType=5;
            else if(type4Count>0)
                dominantType=4;
            else
                dominantType=-1;

            // A segment closes once the distance exceeds 0.1; since meters is distance × 1000,
            // that is just over 100 meters. The smoothed level at that moment ends this segment
            // and starts the next.
            if(distanceSum>0.1) {
                double rise=level-startLevel;
                double meters=distanceSum*1000.0;
                // Example: a rise of 12 over 120 meters gives slope 0.1.
                double slope=rise/meters;
                // For type 2, a negative rise counts as flat, and climbKcal is (slope + 0.01) ×
                // weight. The other term is 9.81 × 0.021 × speedMs to the fourth power, since
                // speed / 3.6 equals speedMs, times duration × 86400 / 1000 / 1.11631; both terms
                // go into kcalTotal.
                if(dominantType==2) {
                    if(rise<0.0)
                        slope=0.0;
                    double time=duration;
                    Math.pow(meters/(time/1000.0)+0.0, 2.0);
                    double climbKcal=(slope+0.01)*weight;
                    double speed=distanceSum/time/24.0;
                    double speedMs=speed/3.6;
                    kcalTotal = speedMs * 9.81 * (0.021 * speed / 3.6 * speed / 3.6 * speedMs) * (duration * 86400L) / 1000.0 / 1.11631 + climbKcal + kcalTotal;
                }
                else if(dominantType==4) {
                    // Example: weight 75, distance 0.12 and slope 0.1 select bucket 7 and factor
                    // 1.12, adding 75 × 0.12 × 1.12 × 1.35 = 13.608. Type 5 uses the same form
                    // with the grades_backpack factors.
                    kcalTotal += weight * distanceSum * grades_normal[slopeBucket(slope)] * 1.35;
                }
                else if(dominantType==5) {
                    kcalTotal += weight * distanceSum * grades_backpack[slopeBucket(slope)] * 1.35;
                }
                // Every closed segment resets, including one whose dominant type is -1, but the
                // smoothing window and steps carry over.
                distanceSum=0;
                startLevel=level;
                duration=0;
                type2Count=0;
                type4Count=0;
                type5Count=0;
            }

            double band=10;
            double lower=refLevel-band;
            if(level>refLevel+band)
                refLevel=level;
            if(level<lower)
                refLevel=level;
        }

        // The total is truncated to int for the text, the kcalburned preference and kcalBurned
        // alike; the balance text is not recalculated here.
        binding2.burnedKcalText.setText(String.valueOf((int) kcalTotal));
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("kcalburned", (int) kcalTotal);
        editor.apply();
        kcalBurned = (int) kcalTotal;
    }


    /**
     * Inflates and binds the layout and loads the profile from preferences, showing a dialog when
     * no birth year is stored. It then attaches click listeners and fills the meal panel before
     * computing the first summary. Data loading is left to onResume.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.blueair_nutype2, container, false);

        // look up the layout's views; the first missing one aborts with its resource name
        View parent = rootView;
        int id;
        FoodBinding found = null;
        // id and parent always hold the last ID tried and the view searched, so a break leaves
        // them describing the missing view for the exception below. Views checked only for
        // presence are not kept.
        lookup: {
            id = 2131362086;
            TextView assumedKcalText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (assumedKcalText == null) break lookup;
            id = 2131362087;
            TextView toggleButton = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (toggleButton == null) break lookup;
            id = 2131362088;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362204;
            TextView actionButton = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) break lookup;
            id = 2131362212;
            TextView balanceText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (balanceText == null) break lookup;
            id = 2131362213;
            TextView targetKcalText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (targetKcalText == null) break lookup;
            id = 2131362214;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362215;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362216;
            TextView burnedKcalText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (burnedKcalText == null) break lookup;
            id = 2131362217;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362218;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362219;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362284;
            BarChart chart = (BarChart) ViewFinder.findChildViewById(rootView, id);
            if (chart == null) break lookup;
            id = 2131362297;
            View header = ViewFinder.findChildViewById(rootView, id);
            if (header == null) break lookup;

            // IDs from here to mealPanel are searched inside header rather than rootView, and
            // parent follows so the error message resolves the ID against the right view.
            parent = header;
            id = 2131362298;
            if ((TextView) ViewFinder.findChildViewById(header, id) == null) break lookup;
            id = 2131362462;
            View firstRowView = ViewFinder.findChildViewById(header, id);
            if (firstRowView == null) break lookup;
            IconBinding firstRow = IconBinding.bind(firstRowView);
            id = 2131362463;
            TextView headerText = (TextView) ViewFinder.findChildViewById(header, id);
            if (headerText == null) break lookup;
            id = 2131362464;
            View secondRowView = ViewFinder.findChildViewById(header, id);
            if (secondRowView == null) break lookup;
            IconBinding secondRow = IconBinding.bind(secondRowView);
            id = 2131362465;
            View thirdRowView = ViewFinder.findChildViewById(header, id);
            if (thirdRowView == null) break lookup;
            IconBinding thirdRow = IconBinding.bind(thirdRowView);
            id = 2131362853;
            if ((ImageView) ViewFinder.findChildViewById(header, id) == null) break lookup;
            id = 2131362868;
            if ((ConstraintLayout) ViewFinder.findChildViewById(header, id) == null) break lookup;
            // The header view itself becomes the panel's layout; the cast expects it to be a
            // ConstraintLayout.
            ConstraintLayout headerLayout = (ConstraintLayout) header;
            id = 2131363050;
            ImageView leftImage = (ImageView) ViewFinder.findChildViewById(header, id);
            if (leftImage == null) break lookup;
            id = 2131363065;
            if ((TextView) ViewFinder.findChildViewById(header, id) == null) break lookup;
            id = 2131363300;
            ImageView rightImage = (ImageView) ViewFinder.findChildViewById(header, id);
            if (rightImage == null) break lookup;
            HistoryBinding mealPanel = new HistoryBinding(firstRow, headerText, secondRow, thirdRow, headerLayout,
                    leftImage, rightImage);

            // Lookups return to rootView for the remaining views.
            parent = rootView;
            id = 2131362552;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362643;
            TextView rightTab = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (rightTab == null) break lookup;
            id = 2131362646;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362830;
            TextView leftTab = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (leftTab == null) break lookup;
            id = 2131362848;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362855;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131362858;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) break lookup;
            id = 2131363322;
            if ((Guideline) ViewFinder.findChildViewById(rootView, id) == null) break lookup;
            id = 2131363334;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) break lookup;
            id = 2131363783;
            TextView remainingValueText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (remainingValueText == null) break lookup;
            id = 2131363784;
            TextView remainingTypeText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (remainingTypeText == null) break lookup;
            id = 2131363785;
            TextView remainingLabelText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (remainingLabelText == null) break lookup;
            id = 2131363786;
            TextView remainingUnitText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (remainingUnitText == null) break lookup;
            id = 2131363811;
            View toolbarView = ViewFinder.findChildViewById(rootView, id);
            if (toolbarView == null) break lookup;
            EmptyStateBinding toolbar = EmptyStateBinding.bind(toolbarView);
            id = 2131363954;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) break lookup;
            id = 2131363955;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) break lookup;

            // Reached only when every lookup succeeded; the inflated root is cast to
            // ConstraintLayout as the binding's root.
            found = new FoodBinding((ConstraintLayout) rootView, assumedKcalText, toggleButton, actionButton,
                    balanceText, targetKcalText, burnedKcalText, chart, mealPanel, rightTab, leftTab, contentLayout,
                    progressBar, remainingValueText, remainingTypeText, remainingLabelText, remainingUnitText,
                    toolbar, titleText, subtitleText);
        }
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        binding2 = found;



        // Preferences must be loaded before the profile reads below, and the view model before
        // onResume uses it.
        prefs= PreferencesHelper.getPreferences(getActivity());


        viewModel = new ViewModelProvider((ViewModelStoreOwner)this).get(HomeViewModel.class);
        Context contexts =  getContext();
        helper = new ActionHandler(contexts);


        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dayFormat = new SimpleDateFormat("dd MMM");
        shortDateFormat = new SimpleDateFormat("dd MMM");
        authToken=prefs.getString("token", "");
        prefs.getString("username", "");
        // 1900 is the default when no birth year is stored, so that value marks an incomplete
        // profile.
        birthYear=prefs.getInt("birthyear", 1900);

        // The dialog does not stop the rest of the setup, which continues with the stored or
        // default values.
        if(birthYear==1900)
        {

                FragmentActivity activity = getActivity();

                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.alertdialog);
                Window window = dialog.getWindow();
                // Portrait uses full width and content height; landscape takes half the screen
                // width and 80% of its height, e.g. 1200 × 864 pixels on a 2400 × 1080 display.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                else
                {
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.50);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.80);
                    dialog.getWindow().setLayout(width, height);
                }
                window.setGravity(Gravity.CENTER);
                dialog.show();

                Button btnnow = (Button) dialog.findViewById(R.id.savediet);
                TextView txtprofile = (TextView) dialog.findViewById(R.id.annullaprofile);
                TextView txtitle = (TextView) dialog.findViewById(R.id.titdialog);
                CheckBox ck = (CheckBox) dialog.findViewById(R.id.checkdnot);
                TextView txtbody = (TextView) dialog.findViewById(R.id.textbody);
                // The checkbox from the dialog layout is hidden for this prompt.
                ck.setVisibility(View.GONE);

                txtitle.setText(getActivity().getString(2132018628));
                txtbody.setText(getActivity().getString(R.string.profilo_diario));
                txtprofile.setText(getActivity().getString(R.string.annullafretta));
                btnnow.setText(getActivity().getString(R.string.complete_profile));

                // Both listeners are given the dialog so they can act on it when clicked.
                txtprofile.setOnClickListener(new DialogCancelListener(dialog, 2));

                btnnow.setOnClickListener(new ActionClickListener(0,this,dialog));

        }

        // Profile defaults when nothing is stored: weight 75, height 170, gender 1, meal choice 0.
        weight = prefs.getInt("userweight", 75);
        height = prefs.getInt("userheight", 170);
        gender = prefs.getInt("gender", 1);
        mealChoice = prefs.getInt("mealchoice", 0);
        assumedKcal = prefs.getInt("kcalassumed", 0);

        // With no stored value, the figure uses the target formula with the age term multiplied by
        // 0. Example: gender 1, weight 75 and height 170 give 750 + 1062.5 + 5 = 1817.5, truncated
        // to 1817.
        if(assumedKcal==0)
        {

            if (gender == 1) {
                assumedKcal = (int) (10 * weight + 6.25 * height - 5 * 0 + 5);
            } else {
                assumedKcal = (int) (10 * weight + 6.25 * height - 5 * 0 - 161);
            }
        }



        binding2.titleText.setText(getResources().getString(R.string.energia_consumata));
        binding2.subtitleText.setText("");


        binding2.leftTab.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_left_disactive, null));
        binding2.rightTab.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_right_active, null));


        // Each FoodButtonListener holds this fragment and an integer code; codes 0 to 12 are each
        // used once in this method, one per click target.
        binding2.leftTab.setOnClickListener(new FoodButtonListener(this, 4));
        binding2.rightTab.setOnClickListener(new FoodButtonListener(this, 5));
        binding2.toolbar.menuButton.setOnClickListener(new FoodButtonListener(this, 6));
        binding2.toolbar.secondaryButton.setVisibility(View.GONE);
        binding2.toolbar.headerView.setVisibility(View.GONE);
        binding2.toolbar.droneButton.setVisibility(View.GONE);
        binding2.toolbar.primaryButton.setVisibility(View.VISIBLE);
        binding2.toolbar.extraImage.setVisibility(View.GONE);
        binding2.toolbar.nameText.setVisibility(View.GONE);
        binding2.toolbar.infoText.setVisibility(View.GONE);
        binding2.toolbar.calendarButton.setImageResource(R.drawable.nav_calendar_off);
        binding2.toolbar.calendarButton.setOnClickListener(new FoodButtonListener(this, 7));

        // Both formats use the Italian locale, so 1817 prints as 1.817, and 1234.5 prints as
        // 1.234,5 with the one-digit format.
        integerFormat = NumberFormat.getInstance(locale = Locale.ITALY);
        integerFormat.setMaximumFractionDigits(0);
        integerFormat.setMinimumFractionDigits(0);

        decimalFormat = NumberFormat.getInstance(locale);
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setMinimumFractionDigits(1);


        int ruolescelto = 0;
        Bundle b = getArguments();
        if (b != null)
        {
            ruolescelto = b.getInt("ruolescelto", 0);
        }


        binding2.toolbar.primaryButton.setOnClickListener(new FoodButtonListener(this, 8));
        binding2.toolbar.secondaryButton.setOnClickListener(new FoodButtonListener(this, 9));


        binding2.mealPanel.panelLayout.setVisibility(View.GONE);
        binding2.contentLayout.setVisibility(View.VISIBLE);
        binding2.actionButton.setVisibility(View.GONE);

        // The toggle's state starts as the string tag "0".
        binding2.toggleButton.setTag("0");
        binding2.toggleButton.setOnClickListener(new FoodButtonListener(this, 10));
        binding2.mealPanel.hotMealRow.root.setOnClickListener(new FoodButtonListener(this, 11));
        binding2.mealPanel.highProteinRow.root.setOnClickListener(new FoodButtonListener(this, 12));
        binding2.mealPanel.lowCalorieRow.root.setOnClickListener(new FoodButtonListener(this, 0));
        binding2.mealPanel.backImage.setOnClickListener(new FoodButtonListener(this, 1));
        binding2.mealPanel.forwardImage.setOnClickListener(new FoodButtonListener(this, 2));
        binding2.actionButton.setOnClickListener(new FoodButtonListener(this, 3));


        // Marks the chosen meal row: -1 the hot row, 0 the high-protein row, 1 the low-calorie
        // row; any other value leaves the images from the layout.
        switch (mealChoice) {
            case 0:
                ((ImageView) binding2.mealPanel.hotMealRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_off, null));
                ((ImageView) binding2.mealPanel.highProteinRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_on, null));
                ((ImageView) binding2.mealPanel.lowCalorieRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_off, null));
                break;
            case 1:
                ((ImageView) binding2.mealPanel.hotMealRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_off, null));
                ((ImageView) binding2.mealPanel.highProteinRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_off, null));
                ((ImageView) binding2.mealPanel.lowCalorieRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_on, null));
                break;
            case -1:
                ((ImageView) binding2.mealPanel.hotMealRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_on, null));
                ((ImageView) binding2.mealPanel.highProteinRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_off, null));
                ((ImageView) binding2.mealPanel.lowCalorieRow.selectionImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.plate_off, null));
                break;
        }

        // Runs only if the computed figure above is also 0. It copies the target matching
        // mealChoice, which holds whatever an earlier updateCalorieSummary left in these fields,
        // or 0 before the first call.
        if(assumedKcal==0) {
            switch (mealChoice) {
                case -1:
                    assumedKcal = minTarget;
                    break;
                case 0:
                    assumedKcal = targetKcal;
                    break;
                case 1:
                    assumedKcal = maxTarget;
                    break;
            }
        }

        ((TextView) binding2.mealPanel.hotMealRow.labelText).setText(getResources().getString(R.string.pasto_hot_choice));
        ((TextView) binding2.mealPanel.highProteinRow.labelText).setText(getResources().getString(R.string.pasto_highprot_choice));
        ((TextView) binding2.mealPanel.lowCalorieRow.labelText).setText(getResources().getString(R.string.pasto_lowcal_choice));
        ((ImageView) binding2.mealPanel.hotMealRow.iconImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ideminusk, null));
        ((ImageView) binding2.mealPanel.highProteinRow.iconImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ideerrek, null));
        ((ImageView) binding2.mealPanel.lowCalorieRow.iconImage).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_idepluse, null));



        binding2.actionButton.setVisibility(View.GONE);





        // Fills the summary from the profile alone; kcalBurned still holds its earlier value, and
        // onResume may change the burned total afterwards.
        updateCalorieSummary();






        return rootView;
    }

    /**
     * Recomputes the daily target from the stored profile and shows the target, assumed and
     * balance figures; the shown target and the balance both use targetKcal × 1.1. Example: weight
     * 75, height 170, gender 1 and age 40 give 750 + 1062.5 − 200 + 5 = 1617.5, so targetKcal is
     * 1617, minTarget 1293 and maxTarget 1940.
     */
    public final void updateCalorieSummary() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Only calendar years are compared, so before a birthday the age is one higher than the
        // exact age; with the default birth year 1900 it is well over 100.
        int age = year - birthYear ;


        if (gender == 1) {
            targetKcal = (int) (10 * weight + 6.25 * height - 5 * age + 5);
        } else {
            targetKcal = (int) (10 * weight + 6.25 * height - 5 * age - 161);
        }

        minTarget=  (int)(0.8 * targetKcal);
        maxTarget=  (int)(1.2 * targetKcal);
        // The text rounds 1778.7 to 1.779 through the formatter, while the balance below truncates
        // the same product to 1778.
        binding2.targetKcalText.setText(integerFormat.format(targetKcal * 1.1));

        binding2.assumedKcalText.setText(integerFormat.format(assumedKcal));

        // Example: assumed 1817, burned 300 and target 1617 give 1817 − (300 + 1778) = −261.
        int tdif = assumedKcal-(kcalBurned+(int)(targetKcal * 1.1));

        binding2.balanceText.setText(integerFormat.format(tdif));

        // A negative balance is shown as tdif / 6230 × 1000, truncated toward zero, so −261
        // becomes −41, with the da_bruciare, movimento and grammi strings. Zero or above shows
        // tdif unchanged with the da_assumere strings.
        if(tdif<0) {
            binding2.remainingValueText.setText(integerFormat.format((int)((tdif/6230.0)*1000.0)));
            binding2.remainingLabelText.setText(getResources().getString(R.string.da_bruciare));
            binding2.remainingTypeText.setText(getResources().getString(R.string.movimento));
            binding2.remainingUnitText.setText(getResources().getString(R.string.grammi));
        }
        else
        {
            binding2.remainingValueText.setText(integerFormat.format(tdif));
            binding2.remainingLabelText.setText(getResources().getString(R.string.da_assumere));
            binding2.remainingTypeText.setText(getResources().getString(R.string.grammi));
            binding2.remainingUnitText.setText(getResources().getString(R.string.kcal));
        }

    }

    /**
     * Loads today's track points and computes the burned total, then connects the view model's
     * three LiveData sources to FoodObserver instances. The wait for the points finishes before
     * any observer is attached.
     */
    @Override
    public final void onResume() {

        super.onResume();

        binding2.progressBar.setVisibility(View.GONE);





        // startTime is the start of the current day in the device's time zone, passed to
        // DeferredCall.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE,0);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        long startTime = cal.getTimeInMillis();


        // A new single-thread executor is created on each resume for this one task.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future future = executorService.submit(new DeferredCall(0,startTime));

        // The body runs at least once; get() blocks until the task ends. An empty result or any
        // exception leaves the burned total as it was.
        for (int pass = 0; pass == 0 || !future.isDone(); pass++) {

            try {
                List points = (List) future.get();

                if (points.size() > 0){
                    computeKcalBurned(points);
                }
            } catch (Exception e) {}

        }
        // shutdown lets the worker thread end now that its only task is finished.
        executorService.shutdown();

        // The drone button follows the droneactive preference, so a change to it shows on the next
        // resume.
        if(prefs.getBoolean("droneactive",false))
        {
            binding2.toolbar.droneButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding2.toolbar.droneButton.setVisibility(View.GONE);
        }

        prefs.getBoolean("chatactive",false);



        // balanceData is bound once to the repository's LiveData, which is created empty when
        // missing; no request for it is sent here.
        if (viewModel.balanceData == null) {
            NetworkRepository repository = viewModel.repository;
            if (repository.balanceResult == null) {
                repository.balanceResult = new MutableLiveData();
            }
            viewModel.balanceData = (MutableLiveData) repository.balanceResult;
        }
        // Observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed. Each one from the last resume goes first, so a resume adds no second one.
        viewModel.balanceData.removeObservers(getViewLifecycleOwner());
        viewModel.balanceData.observe(getViewLifecycleOwner(), new FoodObserver(this, 0));

        Date nows = new Date();
        final long datesTime = nows.getTime();
        final Date now = new Date(datesTime);

        // The request sends the current date and time in yyyy-MM-dd HH:mm:ss form, not just the
        // day.
        final String todayDate = dateTimeFormat.format(now);
        dayFormat.format(now);


        // The daily tracks request is posted only when the repository has no LiveData for it yet,
        // so later resumes reuse the first result instead of asking again. The fresh
        // MutableLiveData assigned first is always replaced by the repository's one.
        if (viewModel.statusData == null) {
            viewModel.statusData = new MutableLiveData();
            NetworkRepository repository = viewModel.repository;
            if (repository.dailyTracksResult == null) {
                repository.dailyTracksResult = new MutableLiveData();
                Application application = (Application) repository.context;
                // Each first request replaces repository.client with a new CallbackHandler.
                repository.client = new CallbackHandler(application);
                // The body is a JSON object holding, under the key rou654, an array with one
                // object of iduser, giorno and atti 0; the response goes to a CallbackHub with
                // code 16.
                ArrayList list = new ArrayList();
                HashMap map = new HashMap();
                map.put("iduser", authToken);
                map.put("giorno", todayDate);
                map.put("atti", 0);
                list.add(map);
                JSONArray array = new JSONArray(list);
                JSONObject object = new JSONObject();
                try {
                    object.put("rou654", array);
                } catch (Exception e) {}
                ((CallbackHandler) repository.client).post(application, object, "https://api.tracker.example/getdailytracks.php", new CallbackHub(repository, 16));
            }
            viewModel.statusData = (MutableLiveData) repository.dailyTracksResult;
        }
        viewModel.statusData.removeObservers(getViewLifecycleOwner());
        viewModel.statusData.observe(getViewLifecycleOwner(), new FoodObserver(this, 1));


        // The same pattern as the daily tracks: one request while the repository holds no result,
        // sending only iduser, with the response handled by a ResultHandler with code 13.
        if (viewModel.historyData == null) {
            viewModel.historyData = new MutableLiveData();
            NetworkRepository repository = viewModel.repository;
            if (repository.foodDataResult == null) {
                repository.foodDataResult = new MutableLiveData();
                Application application = (Application) repository.context;
                repository.client = new CallbackHandler(application);
                ArrayList list = new ArrayList();
                HashMap map = new HashMap();
                map.put("iduser", authToken);
                list.add(map);
                JSONArray array = new JSONArray(list);
                JSONObject object = new JSONObject();
                try {
                    object.put("rou654", array);
                } catch (Exception e) {}
                ((CallbackHandler) repository.client).post(application, object, "https://api.tracker.example/getfooddata.php", new ResultHandler(repository, 13));
            }
            viewModel.historyData = (MutableLiveData) repository.foodDataResult;
        }
        viewModel.historyData.removeObservers(getViewLifecycleOwner());
        viewModel.historyData.observe(getViewLifecycleOwner(), new FoodObserver(this, 2));

    }

    /**
     * Runs after onCreateView returns, so navController is not yet set during the first
     * onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
    }

    /**
     * Rebuilds the bar chart from fragment.records, one bar per record at x equal to its index.
     * Styling is applied first, then the data set, then zoom, scroll and animation. Requires
     * binding2 from onCreateView and an attached activity for the color lookups.
     */
    public static void refreshChart(FoodNewFragment fragment) {
        fragment.binding2.chart.invalidate();
        fragment.binding2.chart.clear();

        Description description = fragment.binding2.chart.getDescription();
        description.setEnabled(false);
        fragment.binding2.chart.setDrawBorders(false);
        YAxis leftAxis = fragment.binding2.chart.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = fragment.binding2.chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = fragment.binding2.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(fragment.getResources().getColor(R.color.white100));
        fragment.binding2.chart.getAxisLeft().setTextColor(fragment.getResources().getColor(R.color.white100));
        BarData data = null;

        fragment.binding2.chart.setTouchEnabled(true);

        // enable scaling and dragging
        fragment.binding2.chart.setDragEnabled(true);
        fragment.binding2.chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        fragment.binding2.chart.setPinchZoom(true);



        XAxis x = fragment.binding2.chart.getXAxis();
        x.setGranularity(1f);
        x.setTextSize(10f);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.white100));
        x.setValueFormatter(new AxisLabelFormatter(fragment,0));


        List<BarEntry> valoriSet = new ArrayList<>();

        // Sentinels so that the first value replaces both extremes.
        fragment.maxValue = -100000;
        fragment.minValue= 100000;

        int k = 0;

        if (fragment.records != null) {
            for (int i = 0; i < fragment.records.size(); i++) {
                if(fragment.calcMode==0)
                {

                    // In mode 0, idTrack is read as the calorie figure; a zero is replaced by the
                    // same age-free formula as the assumed default.
                    int calorie=((GpsPoint) fragment.records.get(i)).idTrack;
                    if(calorie==0) {
                        if (fragment.gender == 1) {
                            calorie = (int) (10 * fragment.weight + 6.25 * fragment.height - 5 * 0 + 5);
                        } else {
                            calorie = (int) (10 * fragment.weight + 6.25 * fragment.height - 5 * 0 - 161);
                        }
                    }

                    // Example: calorie 2000, upload 1500 and idRoute 200 give 300 / 6.23 = 48.15,
                    // truncated to 48.
                    k = (int) ((calorie-(((GpsPoint) fragment.records.get(i)).upload+((GpsPoint) fragment.records.get(i)).idRoute))/6.23);

                    if(calorie!=0)
                        valoriSet.add(new BarEntry(i, k));
                    else
                        valoriSet.add(new BarEntry(i, 0));

                    if (k > fragment.maxValue) {
                        fragment.maxValue = k;
                    }
                    if (k < fragment.minValue) {
                        fragment.minValue = k;
                    }
                }
                else
                {
                    // In other modes the bar is upload as it is, and only maxValue is updated.
                    k = ((GpsPoint) fragment.records.get(i)).upload;
                    if (k > fragment.maxValue) {
                        fragment.maxValue = k;
                    }
                    valoriSet.add(new BarEntry(i, k));
                }
            }

            String label=fragment.getResources().getString(R.string.variazioni);


            final BarDataSet set1;

            set1 = new BarDataSet(valoriSet, label);
            set1.setDrawIcons(false);
            set1.setValueTextSize(9.0f);

            set1.setFormLineWidth(1.0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            set1.setDrawValues(true);
            set1.setValueTextSize(10f);

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.yellow));
            set1.setValueTextColor(Color.rgb(240, 238, 70));




            data= new BarData(set1);

        }

        // The variable named rightAxis now holds the left axis, which is the one styled here.
        rightAxis = fragment.binding2.chart.getAxisLeft();
        rightAxis.setTextSize(11f);
        rightAxis.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.white100));

        // The x range ends a quarter past the last index; with 7 records the maximum is 6.25.
        x.setAxisMaximum(data.getXMax() + 0.25f);


        Legend l = fragment.binding2.chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(5f);
        l.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.white100));

        fragment.binding2.chart.getAxisRight().setEnabled(false);
        fragment.binding2.chart.setExtraBottomOffset(5.0f);

        fragment.binding2.chart.getLegend().setEnabled(false);
        fragment.binding2.chart.refreshDrawableState();


        // Data is set after all styling. Only ten bars are visible at once, and the view then
        // scrolls toward x = 30000, past any index, so it moves toward the highest indices.
        fragment.binding2.chart.setData(data);
        fragment.binding2.chart.animateY(1000);
        fragment.binding2.chart.setVisibleXRangeMaximum(10);
        fragment.binding2.chart.moveViewToAnimated(30000f, 500f, YAxis.AxisDependency.LEFT,1000);
        fragment.binding2.chart.setAutoScaleMinMaxEnabled(true);


        fragment.binding2.chart.notifyDataSetChanged();
        fragment.binding2.chart.invalidate();
    }

    /**
     * Maps a slope, rise over distance, to one of 13 bucket indices for the grade tables. Each
     * band includes its upper bound, so 0.05 gives 6 and 0.051 gives 7. A value that fails every
     * test, which only NaN can, returns the flat bucket 6.
     */
    public static int slopeBucket(double slope)
    {

        // Example: slope 0.1 lies in (0.05, 0.15] and returns 7; −0.2 lies in (−0.25, −0.15] and
        // returns 4.
        if(slope<=-0.425)
            return 0;
        else
        if(-0.425<slope&&slope<=-0.375)
            return 1;
        else
        if(-0.375<slope&&slope<=-0.325)
            return 2;
        else
        if(-0.325<slope&&slope<=-0.25)
            return 3;
        else
        if(-0.25<slope&&slope<=-0.15)
            return 4;
        else
        if(-0.15<slope&&slope<=-0.05)
            return 5;
        else
        if(-0.05<slope&&slope<=0.05)
            return 6;
        else
        if(0.05<slope&&slope<=0.15)
            return 7;
        else
        if(0.15<slope&&slope<=0.25)
            return 8;
        else
        if(0.25<slope&&slope<=0.325)
            return 9;
        else
        if(0.325<slope&&slope<=0.375)
            return 10;
        else
        if(0.375<slope&&slope<=0.425)
            return 11;
        else
        if(0.425<slope)
            return 12;
        else
            return 6;

    }


}
