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
import android.widget.ProgressBar;
import android.widget.TextView;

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
 * Handles two result types, chosen by kind. Kind 0 takes the list of GpsPoint items and builds the
 * month grid and bar chart. Any other kind takes the team list and fills the adapter.
 */
public final class SalaryObserver implements Observer {
    public final int kind;
    public final SalaryNew screen;

    public SalaryObserver(SalaryNew salaryNew, int i) {
        this.kind = i;
        this.screen = salaryNew;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SalaryNew salaryNew = this.screen;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                int size = list.size();
                ((ProgressBar) salaryNew.binding.progressBar).setVisibility(8);
                // Only a non-empty list that is not an error response reaches the grid and chart.
                // An empty list leaves the progress bar hidden and changes nothing else.
                if (list.size() >= 1 && ((GpsPoint) list.get(0)).latitude != -99.0d) {
                    ((TextView) salaryNew.binding.emptyText).setVisibility(8);
                    ArrayList arrayList = new ArrayList();
                    Calendar calendar = salaryNew.calendar;
                    Calendar calendar2 = (Calendar) calendar.clone();
                    Calendar calendar3 = (Calendar) calendar.clone();
                    // six-week grid starting from the week of the month's first day
                    calendar2.set(5, 1);
                    // DAY_OF_WEEK counts Sunday as 1, so subtracting (day + 5) % 7 lands on Monday.
                    // For example, if the 1st is a Thursday (5), the grid starts 3 days earlier,
                    // on Monday.
                    calendar2.add(5, -((calendar2.get(7) + 5) % 7));
                    // 42 cells are 6 weeks of 7 consecutive days, so the grid covers the whole
                    // month whatever weekday it starts on.
                    while (arrayList.size() < 42) {
                        arrayList.add(calendar2.getTime());
                        calendar2.add(5, 1);
                    }
                    String format = new SimpleDateFormat(salaryNew.monthYearPattern).format(calendar.getTime());
                    ((TextView) salaryNew.binding.title).setText(format);
                    int i2 = calendar.get(2);
                    int i3 = calendar.get(1);
                    // Calendar.MONTH is 0-11 and indexes quarterByMonth. The value found there
                    // then indexes colors.
                    int i4 = salaryNew.quarterByMonth[i2];
                    int i5 = salaryNew.colors[i4];
                    int i6 = calendar3.get(2);
                    Calendar instance = Calendar.getInstance();
                    ArrayList arrayList2 = salaryNew.items;
                    arrayList2.clear();
                    // Running maximum of altitude. It starts at -1000.0, so any higher altitude
                    // replaces it.
                    double d = -1000.0d;
                    // Walks the list from last to first, so items holds the points in reverse
                    // order. For example, [a, b, c] becomes [c, b, a].
                    for (int size2 = list.size() - 1; size2 >= 0; size2--) {
                        ChartEntry chartEntry = new ChartEntry();
                        Date date = ((GpsPoint) list.get(size2)).timestamp;
                        // A point with no timestamp ends the whole update. items keeps only the
                        // entries added so far, and the grid and chart are not rebuilt.
                        if (date == null) {
                            return;
                        } else {
                            instance.setTime(date);
                            int i7 = instance.get(2);
                            double d2 = ((GpsPoint) list.get(size2)).altitude;
                            if (i6 == i7) {
                                double d3 = ((GpsPoint) list.get(size2)).altitude;
                            }
                            if (d2 > d) {
                                d = d2;
                            }
                            chartEntry.label = salaryNew.dateFormat.format(((GpsPoint) list.get(size2)).timestamp);
                            // Period 0 plots altitude. Any other period plots uid.
                            chartEntry.value = salaryNew.period == 0 ? ((GpsPoint) list.get(size2)).altitude : ((GpsPoint) list.get(size2)).uid;
                            arrayList2.add(chartEntry);
                        }
                    }
                    ((ProgressBar) salaryNew.binding.progressBar).setVisibility(salaryNew.selectedIndex == 0 ? 0 : 8);
                    int i9 = salaryNew.champId;
                    int i10 = salaryNew.selectedIndex;
                    // Index 0 asks the server instead and returns before the grid and chart are
                    // built. The progress bar stays visible until the kind-1 observer attached
                    // below hides it.
                    if (i10 == 0) {
                        SalaryViewModel2 salaryViewModel2 = salaryNew.viewModel;
                        String str4 = salaryNew.token;
                        if (salaryViewModel2.chartResult == null) {
                            salaryViewModel2.chartResult = new MutableLiveData();
                        }
                        NetworkRepository apiRepository = salaryViewModel2.repository;
                        AppLog.log("storepo55", 4, "load from server 45 load");
                        // Each request gets a new LiveData, so the observer attached below
                        // receives only this request's result.
                        apiRepository.resultLiveData = new MutableLiveData();
                        Application context = (Application) apiRepository.context;
                        apiRepository.callbackHandler = new CallbackHandler(context);
                        ArrayList arrayList3 = new ArrayList();
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("iduser", str4);
                        hashMap2.put("id_champ", Integer.valueOf(i9));
                        arrayList3.add(hashMap2);
                        JSONArray jSONArray = new JSONArray(arrayList3);
                        JSONObject jSONObject = new JSONObject();
                        // If put fails, the request still goes out, with an empty JSON object.
                        try {
                            jSONObject.put("rou654", jSONArray);
                        } catch (Exception unused) {
                        }
                        jSONObject.toString();
                        ((CallbackHandler) apiRepository.callbackHandler).enqueueBearerRequest(context, jSONObject, "https://api.scoreboard.example/getgriddata.php", new TaggedHandler(apiRepository, 21));
                        (salaryViewModel2.chartResult = (MutableLiveData) apiRepository.resultLiveData).observe(salaryNew.getViewLifecycleOwner(), new SalaryObserver(salaryNew, 1));
                        return;
                    }
                    ((RecyclerView) salaryNew.binding.recycler).setLayoutManager(new GridLayoutManager(salaryNew.getContext(), 1));
                    // Receives the 42 grid dates, the raw point list, the 0-based month and the
                    // period.
                    CalendarAdapter calendarAdapter = new CalendarAdapter(salaryNew.getContext(), arrayList, list, i2, salaryNew.period, new DayClickListener(3));
                    ((RecyclerView) salaryNew.binding.recycler).setAdapter(calendarAdapter);
                    ((BarChart) salaryNew.binding.chart).setTouchEnabled(true);
                    ((BarChart) salaryNew.binding.chart).setPinchZoom(true);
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
                    ArrayList arrayList4 = new ArrayList();
                    String[] strArr = new String[arrayList2.size()];
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    arrayList2.size();
                    for (int i12 = 0; i12 < arrayList2.size(); i12++) {
                        int i13 = i12 + 1;
                        // Bars sit at x = index + 1, while labels stay at the 0-based index. For
                        // example, 3 items give bars at x = 1, 2 and 3.
                        arrayList4.add(new BarEntry((float) i13, (float) ((ChartEntry) arrayList2.get(i12)).value));
                        strArr[i12] = ((ChartEntry) arrayList2.get(i12)).label;
                        String str5 = ((ChartEntry) arrayList2.get(i12)).label;
                    }
                    XAxis xAxis = ((BarChart) salaryNew.binding.chart).getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // Granularity 1 keeps axis labels on whole bar positions when zooming.
                    xAxis.setGranularity(1.0f);
                    xAxis.setTextSize(11.0f);
                    xAxis.setTextColor(ContextCompat.getColor(salaryNew.getActivity(), R.color.gray_txt));
                    xAxis.setValueFormatter(new AxisLabelFormatter(salaryNew, 4));
                    YAxis axisLeft = ((BarChart) salaryNew.binding.chart).getAxisLeft();
                    axisLeft.setTextSize(11.0f);
                    axisLeft.setTextColor(ContextCompat.getColor(salaryNew.getActivity(), R.color.gray_txt));
                    // The Y axis always starts at 0, even when every value is higher.
                    axisLeft.setAxisMinimum(0.0f);
                    ((BarChart) salaryNew.binding.chart).animateY(1000);
                    // The first load creates the data set. Later loads replace the values of data
                    // set 0 and notify both the data and the chart, so the axis ranges are
                    // recomputed.
                    if (((BarChart) salaryNew.binding.chart).getData() == null || ((BarData) ((BarChart) salaryNew.binding.chart).getData()).getDataSetCount() <= 0) {
                        BarDataSet barDataSet = new BarDataSet(arrayList4, salaryNew.getResources().getString(R.string.msg_tot_v));
                        barDataSet.setDrawIcons(false);
                        barDataSet.setColor(salaryNew.getResources().getColor(R.color.highlight_bg));
                        barDataSet.setValueTextSize(9.0f);
                        barDataSet.setFormLineWidth(1.0f);
                        // Legend form line pattern: 10 px drawn, 5 px gap.
                        barDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
                        barDataSet.setFormSize(15.0f);
                        if (Utils.getSDKInt() >= 18) {
                            ContextCompat.getDrawable(salaryNew.getActivity(), R.drawable.fade_red);
                        }
                        barDataSet.setDrawValues(false);
                        barDataSet.setColor(salaryNew.getResources().getColor(R.color.highlight_bg));
                        ArrayList arrayList5 = new ArrayList();
                        arrayList5.add(barDataSet);
                        BarData barData = new BarData(arrayList5);
                        ((BarChart) salaryNew.binding.chart).setData(barData);
                    } else {
                        ((BarDataSet) ((BarData) ((BarChart) salaryNew.binding.chart).getData()).getDataSetByIndex(0)).setValues(arrayList4);
                        ((BarData) ((BarChart) salaryNew.binding.chart).getData()).notifyDataChanged();
                        ((BarChart) salaryNew.binding.chart).notifyDataSetChanged();
                    }
                    ((BarChart) salaryNew.binding.chart).invalidate();
                    ((BarChart) salaryNew.binding.chart).refreshDrawableState();
                    return;
                } else if (!list.isEmpty() && ((GpsPoint) list.get(0)).latitude == -99.0d) {
                    // -99 marks an error response
                    String string = salaryNew.getResources().getString(R.string.msg_login_error);
                    ((TextView) salaryNew.binding.emptyText).setVisibility(0);
                    ((TextView) salaryNew.binding.emptyText).setText(string);
                    return;
                } else {
                    return;
                }
            // Hides the progress bar shown while the server request ran, then swaps in the new
            // team list. notifyDataSetChanged redraws every row.
            default:
                List list2 = (List) obj;
                ((ProgressBar) salaryNew.binding.progressBar).setVisibility(8);
                list2.size();
                TeamListAdapter teamListAdapter = salaryNew.adapter;
                teamListAdapter.teams = list2;
                int[] slots = new int[list2.size()];
                list2.size();
                teamListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
