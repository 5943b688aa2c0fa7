/*
 * Shows one month of history as a 42-day calendar grid plus a bar chart of per-point values that
 * `HistoryViewModel` returns. `onCreateView` inflates the layout and checks the required children
 * in a fixed order. It then builds the binding, reads the token and championship id from
 * preferences (fragment arguments can replace the id) and starts a load for the month held in the
 * `calendar` field. `onViewCreated` starts a second load for the same month. `bindTransactions`
 * turns a `GpsPoint` list into grid days, the `entries` list and the chart dataset. It builds a
 * `SimpleDateFormat` from `monthPattern`, so it needs `onCreateView` to have finished.
 */
package com.branotec.movecoin2.ui.history;

import app.callbacks.AxisLabelFormatter;

import app.prefs.PreferencesHelper;

import app.history.HistoryViewModel;
import app.history.MonthNavListener;
import app.history.StoricoObserver;

import app.ui.ChartMarkerView;

import androidx.core.content.ContextCompat;

import app.views.ViewFinder;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DayClickListener;

import com.branotec.movecoin2.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import app.tracking2.ChartEntry;
import app.tracking2.GpsPoint;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.databinding.HistoryBinding;

import app.adapters.CalendarAdapter;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

public class StoricoNew extends Fragment {

    /**
     * Views kept from `onCreateView`; null until every required child has been found there.
     */
    public HistoryBinding binding;
    public HistoryViewModel viewModel;

    /**
     * Parsed from the "token" preference; stays 0 when that text is not a decimal integer, and is
     * passed to both history loads.
     */
    public int token = 0;
    /**
     * Read from the "id_champ" preference, then replaced by the argument of the same name whenever
     * arguments are present.
     */
    public int champId;

    /**
     * All five formats use the Italian locale with equal minimum and maximum fraction digits, so
     * `twoDecimalFormat` renders 1234.5 as "1.234,50" and `wholeNumberFormat` shows no decimals at
     * all.
     */
    public NumberFormat wholeNumberFormat;
    public NumberFormat oneDecimalFormat;
    public NumberFormat twoDecimalFormat;
    public NumberFormat threeDecimalFormat;
    public NumberFormat fourDecimalFormat;
    public Locale locale;

    /**
     * 24-hour pattern that gives each chart entry its label from the point's timestamp; built with
     * the device's default locale, not with `locale`.
     */
    public SimpleDateFormat dateTimeFormat;
    public SharedPreferences preferences;

    /**
     * Navigation controller of the activity's nav host, looked up once the view exists.
     */
    public NavController session;
    /**
     * Pattern for the month title above the grid; set only at the end of a successful
     * `onCreateView`.
     */
    public String monthPattern;

    // 4 colori degli stati
    public final int[] chartColors = {
            R.color.state_red,
            R.color.state_blue,
            R.color.state_green,
            R.color.state_orange
    };

// 12 mesi → indice colore
    public final int[] monthColorIndexes = {
            2, // Gen → verde
            2, // Feb → verde
            3, // Mar → orange
            3, // Apr → orange
            3, // Mag → orange
            0, // Giu → rosso
            0, // Lug → rosso
            0, // Ago → rosso
            1, // Set → blue
            1, // Ott → blue
            1, // Nov → blue
            2 // Dic → verde
    };


    /**
     * Chart rows that `bindTransactions` rebuilds from the points. When it gets null or the error
     * marker, it does not clear this list, so the chart redraws the previous entries.
     */
    public final ArrayList<ChartEntry> entries = new ArrayList<>();

    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM");
    /**
     * Day-and-short-month pattern created in `onCreateView`.
     */
    public SimpleDateFormat dayMonthFormat;

    /**
     * Fails with a `NullPointerException` naming the first required child that is absent, instead
     * of returning a partly bound view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // `attachToRoot` is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131558692, container, false);
        int missingId;
        // il primo id mancante finisce nel messaggio dell'eccezione
        missingView:
        {
            // Each step stores the id before looking it up, so a break leaves `missingId` pointing
            // at the child that failed. Ids checked only for presence are not kept in the binding.
            missingId = 2131362199;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362232;
            TextView title = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (title == null) {
                break missingView;
            }
            missingId = 2131362234;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, missingId);
            if (recyclerView == null) {
                break missingView;
            }
            missingId = 2131362235;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362236;
            ImageView firstButton = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (firstButton == null) {
                break missingView;
            }
            missingId = 2131362237;
            ImageView secondButton = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (secondButton == null) {
                break missingView;
            }
            missingId = 2131362253;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362284;
            BarChart chart = (BarChart) ViewFinder.findChildViewById(view, missingId);
            if (chart == null) {
                break missingView;
            }
            missingId = 2131362393;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362495;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362628;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362850;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362852;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362962;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131362991;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131363025;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131363322;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131363336;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, missingId);
            if (progressBar == null) {
                break missingView;
            }
            missingId = 2131363352;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131363402;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131363479;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131363812;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }
            missingId = 2131363895;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break missingView;
            }

            // The binding holds only the seven views captured above; the other checked children
            // are reached through the layout itself.
            binding = new HistoryBinding((ConstraintLayout) view, title, recyclerView, firstButton, secondButton,
                    chart, progressBar);
            // Scoped to this fragment, so later lookups from the same fragment get the same
            // `HistoryViewModel` instance.
            viewModel = (HistoryViewModel) new androidx.lifecycle.ViewModelProvider((ViewModelStoreOwner) this).get(HistoryViewModel.class);
            ConstraintLayout root = (ConstraintLayout) binding.root;

            preferences = PreferencesHelper.getPreferences(getActivity());

            PreferencesHelper.getPreferences(getActivity());
            // The stored "token" should be a decimal integer. With the default "" or any other text,
            // parseInt throws NumberFormatException, which is caught and leaves token 0.
            try {
                token = Integer.parseInt(preferences.getString("token", ""));
            } catch (NumberFormatException e) {
                token = 0;
            }
            String username = preferences.getString("username", "");
            // Preference value, read before the arguments; it survives only when the fragment has
            // no arguments.
            champId = preferences.getInt("id_champ", 0);
            int turnoId = preferences.getInt("id_turno", 0);

            // Fixed to Italian, whatever the device language, for all number formats below.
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

            threeDecimalFormat = NumberFormat.getInstance(locale);
            threeDecimalFormat.setMaximumFractionDigits(3);
            threeDecimalFormat.setMinimumFractionDigits(3);

            fourDecimalFormat = NumberFormat.getInstance(locale);
            fourDecimalFormat.setMaximumFractionDigits(4);
            fourDecimalFormat.setMinimumFractionDigits(4);

            // Pattern with 24-hour time, used for entry labels in `bindTransactions`.
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dayMonthFormat = new SimpleDateFormat("dd MMM");


            // `getInt` with default 0 means a bundle without "id_champ" resets `champId` to 0. For
            // example, a preference of 7 and an empty bundle give 0.
            Bundle args = getArguments();
            if (args != null) {
                 champId = args.getInt("id_champ", 0);
                 turnoId = args.getInt("id_turno", 0);
            }

            // `calendar` is set to the current time when the fragment object is created.
            // `Calendar.MONTH` is 0-based, so March gives 2 and is sent as 3.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // Calendar è 0-based
            // Observed with the view's lifecycle owner, so this `StoricoObserver` (selector 0) is
            // dropped when the view is destroyed.
            viewModel.loadHistory(month, year, token, 0, champId)
                    .observe(getViewLifecycleOwner(), new StoricoObserver(this, 0));

            ((ImageView) binding.previousButton).setOnClickListener(new MonthNavListener(this, 0));

            ((ImageView) binding.nextButton).setOnClickListener(new MonthNavListener(this, 1));

            // Must be set before `bindTransactions` runs, because that method passes it to the
            // `SimpleDateFormat` constructor.
            monthPattern = "MMM yyyy";

            return root;
        }
        // The resource name has the form package:type/name, which makes the failing child
        // identifiable in the crash message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing beyond the framework's own resume handling.
     */
    @Override
    public final void onResume() {
        super.onResume();



    }

    /**
     * Runs after `onCreateView` has returned the root, so the binding, `token` and `champId` are
     * already set.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Looked up from the activity, so the controller belongs to the activity's nav host rather
        // than to this fragment's own view.
        session = Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);




        // Same month and year as the load in `onCreateView`, because `calendar` has not moved in
        // between. The second observer uses selector 1.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // token, username, champId, turnoId già letti nell'onCreateView da SharedPreferences
        viewModel.loadHistory(month, year, token, 0, champId)
                .observe(getViewLifecycleOwner(), new StoricoObserver(this, 1));
    }

    /**
     * Month cursor for both loads and for `bindTransactions`; public, and not moved by the code of
     * this class.
     */
    public final Calendar calendar = Calendar.getInstance();
    private final Calendar today = Calendar.getInstance();

    private final SimpleDateFormat timeesplo_Format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    /**
     * Rebuilds the whole screen for the month in `calendar`: the grid days, the title, `entries`,
     * the calendar adapter and the bar chart. The list may be null or a single point with latitude
     * -99, and in those cases the grid is still drawn.
     */
    public final void bindTransactions(List<GpsPoint> transactions) {

        List<Date> days = new ArrayList<>();

        // Works on a clone so that stepping through grid days leaves the shared `calendar` month
        // unchanged.
        Calendar cal = (Calendar) calendar.clone();
        Calendar todayCal = (Calendar) calendar.clone();

// imposta primo giorno del mese
        cal.set(Calendar.DAY_OF_MONTH, 1);

// trova il lunedì della prima settimana
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // `DAY_OF_WEEK` runs from Sunday=1 to Saturday=7, so Monday gives (2+5)%7=0 and Sunday
        // gives (1+5)%7=6. A month that starts on Wednesday (4) gives offset 2, so the grid opens
        // on the Monday two days earlier.
        int offset = (firstDayOfWeek + 5) % 7; // Lunedì = 0
        cal.add(Calendar.DAY_OF_MONTH, -offset);

// riempi 6 righe = 42 giorni
        while (days.size() < 42) {
            // 42 cells (6 weeks of 7) always suffice: the worst case is a 31-day month starting on
            // Sunday, which needs 6+31=37 cells.
            days.add(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }



        // Built from `monthPattern` on each call, in the device's default locale; the title shows
        // the month held in `calendar`.
        SimpleDateFormat monthSdf = new SimpleDateFormat(monthPattern);
        String currentMonth = monthSdf.format(calendar.getTime());
        ((TextView) binding.title).setText(currentMonth);

        Calendar cal2 = calendar;
        // `Calendar.MONTH` is 0-based, which matches the 12 slots of `monthColorIndexes`; January
        // reads slot 0 and gets index 2.
        int colorIndex = monthColorIndexes[cal2.get(Calendar.MONTH)];
        int year = cal2.get(Calendar.YEAR);

        int color = chartColors[colorIndex];

        // Passed to the adapter 0-based, unlike the 1-based month sent to `loadHistory`.
        int selectedMonth = calendar.get(Calendar.MONTH); // 0-based
        Calendar cal1 = Calendar.getInstance();
        double  distancemax = -1000.0;


        // -99 marks the server's error answer (CallbackHandler): nothing to draw
        if (transactions != null && !(transactions.size() == 1 && transactions.get(0).latitude == -99.0))  {

            // Cleared only when the data is usable, so a failed load keeps the last chart rows.
            entries.clear();

            // Walks the list backwards, so the entries are reversed. Points a, b, c become entries
            // c, b, a, and a becomes the right-most bar.
            for (int i = transactions.size() - 1; i >= 0; i--) {


                ChartEntry p = new ChartEntry();

                cal1.setTime(transactions.get(i).timestamp);
                int record_month = cal1.get(Calendar.MONTH);
                double valoredouble = transactions.get(i).altitude;

                if (valoredouble > distancemax) {
                    distancemax = valoredouble;
                }

                // The label uses the same 24-hour date-time text for every point.
                String label = dateTimeFormat.format(transactions.get(i).timestamp);
                p.label = label;
                // The bar height is the point's altitude field, taken without scaling.
                p.value = transactions.get(i).altitude;

                entries.add(p);

            }


        }

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);

        ((RecyclerView) binding.recyclerView).setLayoutManager(
                new GridLayoutManager(getContext(), 7)   // 7 colonne → griglia calendario
        );

        // Gets the raw list even when it is null or the error marker. The day-click listener
        // shares the same `days` and points lists.
        CalendarAdapter adapter = new CalendarAdapter(
                getContext(),
                days,
                transactions,
                selectedMonth, // 0-based
                0,
                new DayClickListener(this, days, transactions, 3, false)
        );

        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        ((BarChart) binding.chart).setTouchEnabled(true);

        ((BarChart) binding.chart).setPinchZoom(true);

        // The marker must be attached to the chart before it is installed, because it draws
        // relative to that chart.
        MarkerView mv = new ChartMarkerView(getContext());
        mv.setChartView((BarChart) binding.chart);

        ((BarChart) binding.chart).setMarker(mv);

        ((BarChart) binding.chart).getDescription().setEnabled(false);

        ((BarChart) binding.chart).setDrawBorders(false);

        ((BarChart) binding.chart).getAxisLeft().setEnabled(true);
        ((BarChart) binding.chart).getAxisRight().setEnabled(false);
        ((BarChart) binding.chart).getXAxis().setDrawAxisLine(false);
        ((BarChart) binding.chart).getXAxis().setDrawGridLines(true);
        ((BarChart) binding.chart).getXAxis().setTextColor(getResources().getColor(R.color.darkergreytransparent));
        ((BarChart) binding.chart).getAxisLeft().setTextColor(getResources().getColor(R.color.darkergreytransparent));

        // enable touch gestures
        ((BarChart) binding.chart).setTouchEnabled(true);
        // enable scaling and dragging
        ((BarChart) binding.chart).setDragEnabled(true);
        ((BarChart) binding.chart).setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        ((BarChart) binding.chart).setPinchZoom(true);


        Legend legend = ((BarChart) binding.chart).getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);

        LegendEntry entry2 = new LegendEntry();
        LegendEntry entry1 = new LegendEntry("Male",
                Legend.LegendForm.CIRCLE,
                10f,
                2f,
                null,
                R.color.vlibero);
        entry1.label = getResources().getString(R.string.history_btn_m);

        entry2.formColor = Color.YELLOW;


        legend.setCustom(new LegendEntry[]{entry1});
        legend.setEnabled(true);
        legend.setTextColor(R.color.darkertransparent);
        legend.setWordWrapEnabled(true);

        ((BarChart) binding.chart).getLegend().setEnabled(false);

        ((BarChart) binding.chart).getAxisRight().setEnabled(false);


        // One `BarEntry` per entry, at x positions starting from 1.
        ArrayList<BarEntry> values = new ArrayList<>();

        // Prepara un array per i label e un timestamp per nominare i valori
        String[] labels = new String[entries.size()];

        String currentDayStr = "";
        SimpleDateFormat currentDaySdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");


        // Three entries give bars at x=1, 2 and 3, and `labels` 0, 1 and 2 hold their texts.
        for (int i = 0; i < entries.size(); i++) {

            float value = (float) entries.get(i).value;

            // x is i+1, so index 0 sits at 1 and no bar is drawn at the origin.
            values.add(new BarEntry(i + 1f, value));
            labels[i] = entries.get(i).label;

            currentDayStr = entries.get(i).label;
        }

// -------------------------
// XAxis formatter
// -------------------------
        XAxis xAxis = ((BarChart) binding.chart).getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps the axis labels on whole x values, one for each bar position.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.darkergreytransparent));
        // The formatter is built with this fragment and selector 5.
        xAxis.setValueFormatter(new AxisLabelFormatter(this, 5));


// -------------------------
// YAxis
// -------------------------
        YAxis leftAxis = ((BarChart) binding.chart).getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.darkergreytransparent));
        // Fixes the bottom of the axis at 0, so bars grow from zero even when every value is
        // large.
        leftAxis.setAxisMinimum(0f);

// -------------------------
// Animazione
// -------------------------
        ((BarChart) binding.chart).animateY(1000);

// -------------------------
        ((BarChart) binding.chart).setVisibleXRangeMaximum(30);
        ((BarChart) binding.chart).moveViewToX(2.1474836E9f);

        ((BarChart) binding.chart).setAutoScaleMinMaxEnabled(true);
        // update data
        if (((BarChart) binding.chart).getData() != null && ((BarChart) binding.chart).getData().getDataSetCount() > 0) {
            // On later calls the first existing dataset is reused: its values are replaced, then
            // both the data and the chart are notified so the axis ranges are recomputed before
            // the redraw.
            BarDataSet setYesterday = (BarDataSet) ((BarChart) binding.chart).getData().getDataSetByIndex(0);
            setYesterday.setValues(values);


            ((BarChart) binding.chart).getData().notifyDataChanged();
            ((BarChart) binding.chart).notifyDataSetChanged();

        } else {

            // create bar datasets for display below chart
            String title = getResources().getString(R.string.history_btn_m);
            // Only on the first call, when the chart has no data yet, is a dataset created, and
            // its style is fixed here once.
            BarDataSet set1;
            // new DataSet
            set1 = new BarDataSet(values, title);
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.vlibero));
            set1.setValueTextSize(9f);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
            }
            // Per-bar value text is turned off; values appear through the marker on touch.
            set1.setDrawValues(false);
            set1.setColor(getResources().getColor(R.color.vlibero));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();

            dataSets.add(set1);

            // A single dataset, so index 0 in the update branch above always refers to it.
            BarData data = new BarData(dataSets);
            ((BarChart) binding.chart).setData(data);

        }

        ((BarChart) binding.chart).invalidate();
        ((BarChart) binding.chart).refreshDrawableState();
    }
}
