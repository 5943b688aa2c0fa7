/*
 * Turns salary LiveData deliveries into the SalaryNew screen's grid, chart and team list. Kind 0
 * receives a list of GpsPoint records for the screen's month. It lays out a 42-day calendar and
 * rebuilds the screen's items as ChartEntry values. It then either queues a grid data request when
 * selectedIndex is 0, or binds the records to the RecyclerView and draws a bar chart. The request
 * path observes the repository's result with a new SalaryObserver of kind 1, so that delivery
 * lands in the default branch, which hands the team list to the screen's adapter.
 */
package app.history;

import app.adapters.CalendarAdapter;
import app.adapters.TeamListAdapter;
import app.callbacks.AxisLabelFormatter;
import androidx.core.content.ContextCompat;
import app.dialog.CallbackHandler;
import app.dispatch2.TaggedHandler;
import app.listeners.DayClickListener;
import app.tracking2.NetworkRepository;
import app.tracking2.AppLog;
import app.tracking2.ChartEntry;
import app.tracking2.GpsPoint;
import app.ui.ChartMarkerView;

import android.app.Application;
import android.graphics.DashPathEffect;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.history.SalaryNew;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * kind picks the branch in onChanged: 0 expects a List of GpsPoint, and any other value a team
 * List. screen is the fragment whose binding, calendar and view model are read and written.
 */
public final class SalaryObserver implements Observer {
    public final int kind;
    public final SalaryNew screen;

    public SalaryObserver(SalaryNew screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SalaryNew salaryNew = this.screen;
        switch (this.kind) {
            case 0:
                List list = (List) value;
                int size = list.size();
                salaryNew.binding.progressBar.setVisibility(View.GONE);
                // Only a non-empty list that is not an error response reaches the grid and chart.
                // An empty list leaves the progress bar hidden and changes nothing else.
                if (list.size() >= 1 && ((GpsPoint) list.get(0)).latitude != -99.0d) {
                    salaryNew.binding.emptyText.setVisibility(View.GONE);
                    ArrayList gridDays = new ArrayList();
                    Calendar calendar = salaryNew.calendar;
                    // Both copies are clones, so walking the grid forward and reading the month
                    // never move the screen's own calendar, which still drives the title below.
                    Calendar gridDay = (Calendar) calendar.clone();
                    Calendar monthCalendar = (Calendar) calendar.clone();
                    // six-week grid starting from the week of the month's first day
                    gridDay.set(Calendar.DATE, 1);
                    // DAY_OF_WEEK counts Sunday as 1, so subtracting (day + 5) % 7 lands on Monday.
                    // For example, if the 1st is a Thursday (5), the grid starts 3 days earlier,
                    // on Monday.
                    gridDay.add(Calendar.DATE, -((gridDay.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                    // 42 cells are six rows of seven, enough for any month: a 31-day month whose
                    // 1st is a Sunday needs 6 leading days plus 31, or 37 cells, and the loop
                    // fills the rest with days of the next month.
                    while (gridDays.size() < 42) {
                        gridDays.add(gridDay.getTime());
                        gridDay.add(Calendar.DATE, 1);
                    }
                    String monthTitle = new SimpleDateFormat(salaryNew.monthYearPattern).format(calendar.getTime());
                    salaryNew.binding.title.setText(monthTitle);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is 0-based, so month runs from 0 to 11 and indexes
                    // quarterByMonth, whose value in turn indexes colors.
                    int quarter = salaryNew.quarterByMonth[month];
                    int color = salaryNew.colors[quarter];
                    int currentMonth = monthCalendar.get(Calendar.MONTH);
                    Calendar pointCalendar = Calendar.getInstance();
                    ArrayList entries = salaryNew.items;
                    // items belongs to the screen and is reused across deliveries; clearing it
                    // first makes each delivery rebuild it instead of appending to the previous
                    // month.
                    entries.clear();
                    double maxAltitude = -1000.0d;
                    // The loop runs from the last record to the first, so items holds the records
                    // in reverse: a list A, B, C becomes C, B, A, and that is also the bar order
                    // on the chart.
                    for (int index = list.size() - 1; index >= 0; index--) {
                        ChartEntry chartEntry = new ChartEntry();
                        Date date = ((GpsPoint) list.get(index)).timestamp;
                        // A null timestamp ends onChanged on the spot: items keeps only the
                        // entries built so far, the title has already changed, and neither the
                        // progress bar nor the grid and chart are touched again.
                        if (date == null) {
                            return;
                        } else {
                            pointCalendar.setTime(date);
                            int pointMonth = pointCalendar.get(Calendar.MONTH);
                            double altitude = ((GpsPoint) list.get(index)).altitude;
                            if (currentMonth == pointMonth) {
                                double monthAltitude = ((GpsPoint) list.get(index)).altitude;
                            }
                            if (altitude > maxAltitude) {
                                maxAltitude = altitude;
                            }
                            chartEntry.label = salaryNew.dateFormat.format(((GpsPoint) list.get(index)).timestamp);
                            // period 0 charts each record's altitude, and any other period charts
                            // its uid instead. The label is the timestamp in the screen's
                            // dateFormat.
                            chartEntry.value = salaryNew.period == 0 ? ((GpsPoint) list.get(index)).altitude : ((GpsPoint) list.get(index)).uid;
                            entries.add(chartEntry);
                        }
                    }
                    // The progress bar comes back only on the selectedIndex 0 path, where a server
                    // request follows; otherwise the records are drawn at once.
                    salaryNew.binding.progressBar.setVisibility(salaryNew.selectedIndex == 0 ? View.VISIBLE : View.GONE);
                    int champId = salaryNew.champId;
                    int selectedIndex = salaryNew.selectedIndex;
                    // With selectedIndex 0, the grid and chart code below never runs in this call:
                    // the method queues the request and returns, and the result goes to the kind 1
                    // observer.
                    if (selectedIndex == 0) {
                        SalaryViewModel2 salaryViewModel2 = salaryNew.viewModel;
                        String token = salaryNew.token;
                        if (salaryViewModel2.chartResult == null) {
                            salaryViewModel2.chartResult = new MutableLiveData();
                        }
                        NetworkRepository apiRepository = salaryViewModel2.repository;
                        AppLog.log("storepo55", 4, "load from server 45 load");
                        // The repository gets a fresh resultLiveData and CallbackHandler before
                        // the request is queued, so the observer registered after it attaches to
                        // this request's LiveData rather than one left from an earlier call.
                        apiRepository.resultLiveData = new MutableLiveData();
                        Application context = (Application) apiRepository.context;
                        apiRepository.callbackHandler = new CallbackHandler(context);
                        // The payload is one JSON object whose only key holds an array with a
                        // single map of iduser and id_champ, taken from the screen's token and
                        // champId.
                        ArrayList params = new ArrayList();
                        HashMap param = new HashMap();
                        param.put("iduser", token);
                        param.put("id_champ", Integer.valueOf(champId));
                        params.add(param);
                        JSONArray paramArray = new JSONArray(params);
                        JSONObject payload = new JSONObject();
                        // A failed put is ignored, and the request is still queued with whatever
                        // the payload then holds.
                        try {
                            payload.put("rou654", paramArray);
                        } catch (Exception unused) {
                        }
                        payload.toString();
                        ((CallbackHandler) apiRepository.callbackHandler).enqueueBearerRequest(context, payload, "https://api.scoreboard.example/getgriddata.php", new TaggedHandler(apiRepository, 21));
                        (salaryViewModel2.chartResult = (MutableLiveData) apiRepository.resultLiveData).observe(salaryNew.getViewLifecycleOwner(), new SalaryObserver(salaryNew, 1));
                        // Returning here leaves the team list to the kind 1 observer attached to
                        // chartResult just above.
                        return;
                    }
                    ((RecyclerView) salaryNew.binding.recycler).setLayoutManager(new GridLayoutManager(salaryNew.getContext(), 1));
                    // The adapter receives the 42 grid days together with the raw record list, the
                    // 0-based month and the screen's period.
                    CalendarAdapter calendarAdapter = new CalendarAdapter(salaryNew.getContext(), gridDays, list, month, salaryNew.period, new DayClickListener(3));
                    ((RecyclerView) salaryNew.binding.recycler).setAdapter(calendarAdapter);
                    ((BarChart) salaryNew.binding.chart).setTouchEnabled(true);
                    ((BarChart) salaryNew.binding.chart).setPinchZoom(true);
                    // The marker view is bound to this chart so that a highlighted bar shows it.
                    ChartMarkerView chartMarkerView = new ChartMarkerView(salaryNew.getContext());
                    chartMarkerView.setChartView((BarChart) salaryNew.binding.chart);
                    ((BarChart) salaryNew.binding.chart).setMarker(chartMarkerView);
                    ((BarChart) salaryNew.binding.chart).getDescription().setEnabled(false);
                    ((BarChart) salaryNew.binding.chart).setDrawBorders(false);
                    ((BarChart) salaryNew.binding.chart).getAxisLeft().setEnabled(true);
                    ((BarChart) salaryNew.binding.chart).getAxisRight().setDrawAxisLine(false);
                    ((BarChart) salaryNew.binding.chart).getAxisRight().setDrawGridLines(false);
                    ((BarChart) salaryNew.binding.chart).getXAxis().setDrawAxisLine(false);
                    ((BarChart) salaryNew.binding.chart).getXAxis().setDrawGridLines(false);
                    ((BarChart) salaryNew.binding.chart).getXAxis().setTextColor(salaryNew.getResources().getColor(R.color.gray_txt));
                    ((BarChart) salaryNew.binding.chart).setTouchEnabled(true);
                    ((BarChart) salaryNew.binding.chart).setDragEnabled(true);
                    ((BarChart) salaryNew.binding.chart).setScaleEnabled(true);
                    ((BarChart) salaryNew.binding.chart).setPinchZoom(false);
                    // The legend gets one custom circle entry labelled with msg_tot_v, and a few
                    // lines down it is switched off again together with the right axis.
                    Legend legend = ((BarChart) salaryNew.binding.chart).getLegend();
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    legend.setDrawInside(false);
                    LegendEntry legendEntry = new LegendEntry();
                    LegendEntry legendEntry2 = new LegendEntry("Male", Legend.LegendForm.CIRCLE, 10.0f, 2.0f, null, R.color.highlight_bg);
                    legendEntry2.label = salaryNew.getResources().getString(R.string.msg_tot_v);
                    legendEntry.formColor = -256;
                    legend.setCustom(new LegendEntry[]{legendEntry2});
                    legend.setEnabled(true);
                    legend.setTextColor(R.color.md_grey_300);
                    legend.setWordWrapEnabled(true);
                    ((BarChart) salaryNew.binding.chart).getLegend().setEnabled(false);
                    ((BarChart) salaryNew.binding.chart).getAxisRight().setEnabled(false);
                    ArrayList barEntries = new ArrayList();
                    String[] labels = new String[entries.size()];
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    entries.size();
                    // Each item becomes a bar at x = index + 1, so three items give bars at x 1, 2
                    // and 3; labels keeps the item labels in the same order.
                    for (int index = 0; index < entries.size(); index++) {
                        int x = index + 1;
                        barEntries.add(new BarEntry((float) x, (float) ((ChartEntry) entries.get(index)).value));
                        labels[index] = ((ChartEntry) entries.get(index)).label;
                        String label = ((ChartEntry) entries.get(index)).label;
                    }
                    XAxis xAxis = ((BarChart) salaryNew.binding.chart).getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // Granularity 1 stops the x axis from placing labels closer than one unit
                    // apart, which matches the one-unit spacing of the bars.
                    xAxis.setGranularity(1.0f);
                    xAxis.setTextSize(11.0f);
                    xAxis.setTextColor(ContextCompat.getColor(salaryNew.getActivity(), R.color.gray_txt));
                    xAxis.setValueFormatter(new AxisLabelFormatter(salaryNew, 4));
                    YAxis axisLeft = ((BarChart) salaryNew.binding.chart).getAxisLeft();
                    axisLeft.setTextSize(11.0f);
                    axisLeft.setTextColor(ContextCompat.getColor(salaryNew.getActivity(), R.color.gray_txt));
                    // The left axis is pinned to start at 0, so bar heights are measured from
                    // zero.
                    axisLeft.setAxisMinimum(0.0f);
                    ((BarChart) salaryNew.binding.chart).animateY(1000);
                    // On the first delivery, when the chart has no data sets, a BarDataSet is
                    // built and styled. Later deliveries swap the values of data set 0 and notify
                    // both the data and the chart, which keeps the existing styling.
                    if (((BarChart) salaryNew.binding.chart).getData() == null || ((BarData) ((BarChart) salaryNew.binding.chart).getData()).getDataSetCount() <= 0) {
                        BarDataSet barDataSet = new BarDataSet(barEntries, salaryNew.getResources().getString(R.string.msg_tot_v));
                        barDataSet.setDrawIcons(false);
                        barDataSet.setColor(salaryNew.getResources().getColor(R.color.highlight_bg));
                        barDataSet.setValueTextSize(9.0f);
                        barDataSet.setFormLineWidth(1.0f);
                        // The legend form line is dashed, with 10-unit dashes and 5-unit gaps.
                        barDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
                        barDataSet.setFormSize(15.0f);
                        if (Utils.getSDKInt() >= 18) {
                            ContextCompat.getDrawable(salaryNew.getActivity(), R.drawable.fade_red);
                        }
                        barDataSet.setDrawValues(false);
                        barDataSet.setColor(salaryNew.getResources().getColor(R.color.highlight_bg));
                        ArrayList dataSets = new ArrayList();
                        dataSets.add(barDataSet);
                        BarData barData = new BarData(dataSets);
                        ((BarChart) salaryNew.binding.chart).setData(barData);
                    } else {
                        ((BarDataSet) ((BarData) ((BarChart) salaryNew.binding.chart).getData()).getDataSetByIndex(0)).setValues(barEntries);
                        ((BarData) ((BarChart) salaryNew.binding.chart).getData()).notifyDataChanged();
                        ((BarChart) salaryNew.binding.chart).notifyDataSetChanged();
                    }
                    ((BarChart) salaryNew.binding.chart).invalidate();
                    ((BarChart) salaryNew.binding.chart).refreshDrawableState();
                    return;
                } else if (!list.isEmpty() && ((GpsPoint) list.get(0)).latitude == -99.0d) {
                    // -99 marks an error response
                    String message = salaryNew.getResources().getString(R.string.msg_login_error);
                    // On an error response, the message replaces the empty text, and the grid,
                    // chart and title keep what they showed before.
                    salaryNew.binding.emptyText.setVisibility(View.VISIBLE);
                    salaryNew.binding.emptyText.setText(message);
                    return;
                } else {
                    return;
                }
            default:
                // In the default branch, the progress bar is hidden, the team list becomes the
                // adapter's teams by reference, and notifyDataSetChanged redraws the whole list.
                List teams = (List) value;
                salaryNew.binding.progressBar.setVisibility(View.GONE);
                teams.size();
                TeamListAdapter teamListAdapter = salaryNew.adapter;
                teamListAdapter.teams = teams;
                int[] slots = new int[teams.size()];
                teams.size();
                teamListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
