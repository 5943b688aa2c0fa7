/*
 * Renders one month of GpsPoint records as a Monday-first calendar grid, a monthly total and a bar
 * chart. onCreateView inflates the layout and checks it, builds CashOutBinding, reads the user and
 * champion ids from preferences and arguments, and subscribes to SalaryViewModel.loadSalaries for
 * the month held in calendar. onViewCreated resolves the NavController and subscribes again. Each
 * emitted list goes to renderSalaries, which rebuilds the grid, title, total text, CalendarAdapter
 * and chart data from the list and the shared calendar field. The next and previous buttons get
 * MonthNavigationListener instances holding this fragment.
 */
package app.history;

import app.callbacks.AxisLabelFormatter;

import app.views.ViewFinder;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapters.CalendarAdapter;

import app.listeners.DayClickListener;

import app.ui.ChartMarkerView;

import app.tracking2.ChartEntry;

import app.tracking2.GpsPoint;

import app.databinding.CashOutBinding;

import app.prefs.PreferencesHelper;

import androidx.core.content.ContextCompat;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

public class SalaryCalendarFragment extends Fragment {

    public CashOutBinding binding;

    public SalaryViewModel viewModel;

    public SharedPreferences prefs;
    /**
     * Parsed from the "token" preference string in onCreateView and passed to loadSalaries as its
     * token argument.
     */
    public int userId=0;
    /**
     * Read from the "id_champ" preference first, then replaced by the "id_champ" fragment argument
     * whenever arguments are present; a missing key gives 0.
     */
    public int championId;
    public NavController user;
    /**
     * Every NumberFormat here uses the Italian locale, so grouping uses dots and decimals use
     * commas: twoDecimal formats 1234.5 as "1.234,50".
     */
    public Locale locale = Locale.ITALY;
    public NumberFormat numberFormat;
    public NumberFormat twoDecimal;
    public NumberFormat threeDecimal;
    public NumberFormat fourDecimal;
    public NumberFormat oneDecimal;
    public SimpleDateFormat sdf;
    public SimpleDateFormat sdf_date;
    /**
     * Cleared and refilled on each renderSalaries call; entry i becomes the bar at x = i + 1.
     */
    public final ArrayList<ChartEntry> chartEntries = new ArrayList<>();
    /**
     * The displayed month; renderSalaries only reads it or clones it, so building the grid never
     * moves it.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * A "yyyy-MM" key, so comparing two formatted dates as strings matches both month and year.
     */
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    public final SimpleDateFormat chartLabelFormat = new SimpleDateFormat("dd MMM");
    /**
     * Passed to loadSalaries as selectedIndex and to CalendarAdapter; onCreateView sets it to 2.
     */
    public int typeView=2;
    /**
     * Title pattern handed to SimpleDateFormat in renderSalaries, which throws if it is still
     * null, so it must be set before the first render.
     */
    public String sdara;
    /**
     * Maps the zero-based month to an index into CATEGORY_COLORS, twelve entries in all: June (5)
     * gives 0, neutral_400, and December (11) gives 2, blue.
     */
    public final int[] MONTH_COLOR_INDICES = {2, 2, 3, 3, 3, 0, 0, 0, 1, 1, 1, 2};
    public final int[] CATEGORY_COLORS = {
            R.color.neutral_400,
            R.color.green,
            R.color.blue,
            R.color.purple
    };

    public SalaryCalendarFragment() {
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd");
        Calendar.getInstance();
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private static View requireView(View root, int id) {
        View child = ViewFinder.findChildViewById(root, id);
        // The exception propagates out of onCreateView, so a layout missing any of the listed ids
        // stops the screen from being built.
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    @Nullable
    public final View onCreateView(
            @NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        View view = inflater.inflate(R.layout.cash_out, container, false);
        TextView monthTitle = (TextView) requireView(view, 2131362232);
        RecyclerView calendarList = (RecyclerView) requireView(view, 2131362234);
        // Several ids are looked up only to check that they exist; only nine views are kept and
        // passed to the binding.
        requireView(view, 2131362235);
        ImageView previousButton = (ImageView) requireView(view, 2131362236);
        ImageView nextButton = (ImageView) requireView(view, 2131362237);
        requireView(view, 2131362253);
        BarChart barChart = (BarChart) requireView(view, 2131362284);
        requireView(view, 2131362393);
        requireView(view, 2131362495);
        requireView(view, 2131362628);
        requireView(view, 2131362850);
        requireView(view, 2131362852);
        requireView(view, 2131362962);
        requireView(view, 2131362991);
        requireView(view, 2131363025);
        requireView(view, 2131363322);
        ProgressBar progressBar = (ProgressBar) requireView(view, 2131363336);
        requireView(view, 2131363352);
        requireView(view, 2131363402);
        requireView(view, 2131363479);
        TextView totalText = (TextView) requireView(view, 2131363681);
        requireView(view, 2131363812);
        requireView(view, 2131363813);
        requireView(view, 2131363895);
        TextView headerText = (TextView) requireView(view, 2131363954);
        binding = new CashOutBinding((ConstraintLayout) view, monthTitle, calendarList, previousButton, nextButton,
                barChart, progressBar, totalText, headerText);
        // The provider is scoped to this fragment, so the same SalaryViewModel, and the LiveData
        // it caches, survive configuration changes.
        viewModel = (SalaryViewModel) new androidx.lifecycle.ViewModelProvider((ViewModelStoreOwner) this).get(SalaryViewModel.class);
        View root = (ConstraintLayout) binding.root;
        prefs = PreferencesHelper.getPreferences(getActivity());
        PreferencesHelper.getPreferences(getActivity());
        // A missing "token" preference yields "", and parseInt then throws NumberFormatException,
        // so a stored numeric token is a precondition.
        userId = Integer.parseInt(prefs.getString("token", ""));
        String LoginNome = prefs.getString("username", "");
        championId = prefs.getInt("id_champ", 0);
        prefs.getInt("id_turno", 0);
        // Each format pins its minimum and maximum fraction digits to the same value; numberFormat
        // rounds 1234.6 to "1.235".
        numberFormat = NumberFormat.getInstance(locale);
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        oneDecimal = NumberFormat.getInstance(locale);
        oneDecimal.setMaximumFractionDigits(1);
        oneDecimal.setMinimumFractionDigits(1);
        twoDecimal = NumberFormat.getInstance(locale);
        twoDecimal.setMaximumFractionDigits(2);
        twoDecimal.setMinimumFractionDigits(2);
        threeDecimal = NumberFormat.getInstance(locale);
        threeDecimal.setMaximumFractionDigits(3);
        threeDecimal.setMinimumFractionDigits(3);
        fourDecimal = NumberFormat.getInstance(locale);
        fourDecimal.setMaximumFractionDigits(4);
        fourDecimal.setMinimumFractionDigits(4);

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf_date = new SimpleDateFormat("dd MMM");
        // Arguments take precedence over the stored champion id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            championId = arguments.getInt("id_champ", 0);
            arguments.getInt("id_turno", 0);
        }
        ((TextView) binding.headerText).setText(getResources().getString(R.string.tap_moves_filter_header));
        typeView=2;
        // ---------------------------
        // Observe data
        // ---------------------------
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so March (2) is sent as 3.
        viewModel
                .loadSalaries(month+1, year,     userId, typeView, championId)
                .observe(
                        getViewLifecycleOwner(),
                        dataList -> renderSalaries(dataList)
                );
        ((ImageView) binding.nextButton).setOnClickListener(new MonthNavigationListener(this, 0));
        ((ImageView) binding.previousButton).setOnClickListener(new MonthNavigationListener(this, 1));
        sdara = "MMM yyyy";



        return root;
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Looks the controller up on the host activity's nav_host_fragment, so this fragment must
        // sit inside that activity's navigation host.
        user = Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Bound to getViewLifecycleOwner, so renderSalaries only runs while the view exists and
        // stops after onDestroyView.
        viewModel
                .loadSalaries(month+1, year,    userId, typeView, championId)
                .observe(
                        getViewLifecycleOwner(),
                        dataList -> renderSalaries(dataList)
                );
    }



    /**
     * Rebuilds every month-dependent view from dataList and calendar; it replaces the adapter each
     * call and updates the chart's existing data set when there is one.
     */
    public final void renderSalaries(List<GpsPoint> dataList) {
        // Build the full 42-day grid (Mon-Sun) for the recycler view
        ArrayList<Date> daysInGrid = new ArrayList<>();
        Calendar gridStartCalendar = (Calendar) this.calendar.clone();
        Calendar monthCalendar = (Calendar) this.calendar.clone();
        gridStartCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = gridStartCalendar.get(Calendar.DAY_OF_WEEK);
        // Shifts back to the Monday on or before the first of the month: a month starting on
        // Wednesday (DAY_OF_WEEK 4) gives 2 - 4 = -2, Sunday (1) gives -6 and Monday gives 0.
        int offset = (firstDayOfWeek == Calendar.MONDAY) ? 0 : (firstDayOfWeek == Calendar.SUNDAY) ? -6 : 2 - firstDayOfWeek;
        gridStartCalendar.add(Calendar.DAY_OF_MONTH, offset);
        // Six weeks of seven days always cover a month, because 31 days plus at most 6 leading
        // days is 37.
        int daysToFill = 42;

        int dataListSize = dataList.size();

        while (daysInGrid.size() < daysToFill) {
            daysInGrid.add(gridStartCalendar.getTime());
            gridStartCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        @SuppressLint("SimpleDateFormat") SimpleDateFormat titleFormat = new SimpleDateFormat(sdara);


        // With "MMM yyyy" the title reads, for example, "mar 2024" under the device's default
        // locale.
        String sdata = titleFormat.format(calendar.getTime());
        ((TextView) binding.monthTitle).setText(sdata);
        int currentMonthZeroIndexed = this.calendar.get(Calendar.MONTH);
        int currentYear = this.calendar.get(Calendar.YEAR);


        // December (11) gives index 2, so selectedColorRes becomes R.color.blue.
        int colorIndex = MONTH_COLOR_INDICES[currentMonthZeroIndexed];
        int selectedColorRes = CATEGORY_COLORS[colorIndex];

        int targetMonth = calendar.get(Calendar.MONTH);
        Calendar transactionCal = Calendar.getInstance();
        String targetMonthStr = monthFormat.format(calendar.getTime());


        double maxvalue = -10000;
        double minvalue = 10000;
        chartEntries.clear();

        double accumulatedDistanceThatMonth = 0;

        List<GpsPoint> points = dataList;

// Walk the points from the last to the first
        for (int i = dataList.size() - 1; i >= 0; i--) {
           // Iterating backwards leaves chartEntries in reverse list order, so the list's last
           // point becomes the first bar.
           ChartEntry ce = new ChartEntry();
            transactionCal.setTime(points.get(i).timestamp);
            int pointMonth = transactionCal.get(Calendar.MONTH);


            if (points.get(i).precision>maxvalue) {
                maxvalue = points.get(i).precision;
            }
            if (points.get(i).precision<minvalue) {
                minvalue = points.get(i).precision;
            }
            String datapoint = sdf.format(points.get(i).timestamp); // Full date-time label
            String point_date = monthFormat.format(points.get(i).timestamp); // year and month

            // Only points in the displayed month add to the total, but every point in the list
            // still becomes a chart entry.
            if(point_date.equals(targetMonthStr)){
                // Each matching value is divided by 6.23 before it is summed: a precision of 623
                // adds 100.
                accumulatedDistanceThatMonth = points.get(i).precision / 6.23 + accumulatedDistanceThatMonth;
            }
            ce.label = datapoint;
            ce.value = points.get(i).precision;
            chartEntries.add(ce);

        }

        String mAmount="";
        // Totals above 1000 in absolute value are shown in thousands with two decimals and "kg".
        // 2500 gives "2,50" and -2500 gives "-2,50". Smaller totals are shown as whole numbers
        // with "gr", so 999.6 rounds to "1.000".
        if(Math.abs(accumulatedDistanceThatMonth)>1000){
            double mValue = accumulatedDistanceThatMonth;
            mValue=  mValue/1000d;

            mAmount=twoDecimal.format(mValue)+"";
            mAmount+="\nkg";
        }
        else{
            mAmount=numberFormat.format(accumulatedDistanceThatMonth)+"";
            mAmount+="\ngr";
        }

        ((TextView) binding.totalText).setText(mAmount);

        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);


        ((RecyclerView) binding.calendarList).setLayoutManager(new GridLayoutManager(getContext(), 7));


        List<Date> finalDaysInGrid = daysInGrid;
        // A new adapter is built on each render with the full list and grid, and DayClickListener
        // receives the same grid and list.
        CalendarAdapter mAdapter = new CalendarAdapter(                    getContext(),
                finalDaysInGrid,
                dataList,                        // Pass the full list
                currentMonthZeroIndexed,
                typeView,
                new DayClickListener(this, finalDaysInGrid, dataList, 2, false)
                     );
        ((RecyclerView) binding.calendarList).setAdapter(mAdapter);


        // 1. Enable touch and pinch-zoom
        ((BarChart) binding.barChart).setTouchEnabled(true);
        ((BarChart) binding.barChart).setPinchZoom(true);

// 2. Create and assign the marker

        ChartMarkerView mv = new ChartMarkerView(getContext());
        // The marker needs its chart to position itself when a bar is highlighted.
        mv.setChartView((BarChart) binding.barChart);
        ((BarChart) binding.barChart).setMarker(mv);

// 3. Remove the description and the default border
        ((BarChart) binding.barChart).getDescription().setEnabled(false);
        ((BarChart) binding.barChart).setDrawBorders(false); // Removes the box around the chart

// 4. Customize the left Y-axis
        YAxis leftAxis = ((BarChart) binding.barChart).getAxisLeft();

        leftAxis.setEnabled(true);


// 5. Hide the right Y-axis line and grid
        YAxis rightAxis = ((BarChart) binding.barChart).getAxisRight();
        rightAxis.setDrawAxisLine(false); // Removes the axis line (the border)
        rightAxis.setDrawGridLines(false); // Hides the horizontal grid lines

// 6. Customize the X-axis
        XAxis xAxis = ((BarChart) binding.barChart).getXAxis();
        xAxis.setDrawAxisLine(false); // Removes the axis line (the border) at the bottom
        xAxis.setDrawGridLines(true); // Shows the vertical grid lines
        xAxis.setTextColor(getResources().getColor(R.color.neutral_600));

// --- Interaction Enhancements ---

        ((BarChart) binding.barChart).setTouchEnabled(true);
        ((BarChart) binding.barChart).setDragEnabled(true);
        ((BarChart) binding.barChart).setScaleEnabled(true);
        ((BarChart) binding.barChart).setPinchZoom(true);


        // Get the legend object
        Legend mChartlegend = ((BarChart) binding.barChart).getLegend();

        // Set properties directly using methods
        mChartlegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mChartlegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        mChartlegend.setDrawInside(false);

        LegendEntry l1 = new LegendEntry();
        Legend.LegendForm shape = Legend.LegendForm.CIRCLE;
        LegendEntry l2 = new LegendEntry("Male", shape, 10f, 2f, null, R.color.orange_7a2100);
        l2.label = getResources().getString(R.string.male);

        l1.formColor = Color.YELLOW;

        LegendEntry[] legendEntries = {l2};

        // Set the custom entries for the legend
        mChartlegend.setCustom(legendEntries);

        // Enable the legend
        mChartlegend.setEnabled(true);
        mChartlegend.setTextColor(R.color.text_header);
        mChartlegend.setWordWrapEnabled(true);

        // Hide the legend and the right Y-axis
        ((BarChart) binding.barChart).getLegend().setEnabled(false);
        ((BarChart) binding.barChart).getAxisRight().setEnabled(false);

        ArrayList<BarEntry> yValues = new ArrayList<>();

        String[] mAverageValues = new String[chartEntries.size()];
        String timestamp = "";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfcross = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // X values start at 1, so three entries produce bars at x = 1, 2 and 3, each labelled by
        // the matching chartEntries label.
        for (int i = 0; i < chartEntries.size(); i++) {
            yValues.add(new BarEntry(  i + 1, (float) chartEntries.get(i).value ));
            mAverageValues[i] = chartEntries.get(i).label;
            timestamp = chartEntries.get(i).label;
        }

        XAxis xAxis1 = ((BarChart) binding.barChart).getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setGranularity(1f); // minimum axis-step (interval) is 1
        xAxis1.setTextSize(11f);
        xAxis1.setTextColor(ContextCompat.getColor(this.getActivity(),R.color.neutral_600));
        xAxis1.setValueFormatter(new AxisLabelFormatter(this, 3));
        YAxis yAxis = ((BarChart) binding.barChart).getAxisLeft();
        yAxis.setTextSize(11f);

        yAxis.setTextColor(ContextCompat.getColor(this.getActivity(),R.color.neutral_600));
        ((BarChart) binding.barChart).animateY(1000);

        ((BarChart) binding.barChart).setVisibleXRangeMaximum(30);
        ((BarChart) binding.barChart).moveViewToX(Integer.MAX_VALUE);
        ((BarChart) binding.barChart).setAutoScaleMinMaxEnabled(true);


        // Reuse the existing data set if there is one, else create it
        if (((BarChart) binding.barChart).getData() != null && ((BarChart) binding.barChart).getData().getDataSetCount() > 0) {
            // When data already exists, only the values of data set 0 are replaced. The color and
            // styling from the first render stay, and the two notify calls make the chart
            // recompute its bounds.
            BarDataSet set1 = (BarDataSet) ((BarChart) binding.barChart).getData().getDataSetByIndex(0);
            set1.setValues(yValues);
            ((BarChart) binding.barChart).getData().notifyDataChanged();
            ((BarChart) binding.barChart).notifyDataSetChanged();
        } else {

            String label = getResources().getString(R.string.male);
            // On the first render a single orange data set is created, labelled with
            // R.string.male, with value labels turned off.
            BarDataSet set1 = new BarDataSet(yValues, label);
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.orange_7a2100));
            set1.setValueTextSize(9f);
            set1.setFormLineWidth(1f);
            float[] f = {10f,5f};
            set1.setFormLineDashEffect(new DashPathEffect(f,0));
            set1.setFormSize(15.f);
            if (Utils.getSDKInt() >= 18) {
                ContextCompat.getDrawable(this.getActivity(), R.drawable.fade_blue_bar);
            }
            set1.setDrawValues(false);
            set1.setColor(getResources().getColor(R.color.orange_7a2100));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            ((BarChart) binding.barChart).setData(data);

        }

        ((BarChart) binding.barChart).invalidate();
        ((BarChart) binding.barChart).refreshDrawableState();


    }


}
