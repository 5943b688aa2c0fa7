/*
 * Routes LiveData updates to screens. One Observer type serves many fragments, and the kind fixed
 * at construction decides how target and the emitted value are cast, so a kind paired with the
 * wrong target or data type throws ClassCastException on the first update. Kind 0 filters a
 * championship list into MiaRosaFrag's adapter. Kinds 1, 3, 6 and 8 write a StatsSnapshot balance
 * into a header. Kind 2 swaps NotificNew's tracers, kind 4 fills Statistics_community, kind 5
 * splits a day's totals from its route, kind 7 draws an uphill route, and higher kinds pass month
 * lists on.
 */
package app.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HistoryAdapter;
import app.adapters.MultiViewAdapter;
import app.bindings.EmptyStateBinding;
import app.history.MonthNavListener;
import app.history.MonthNavigationListener;
import app.misc.CalendarHolder;
import app.tracking2.AppLog;
import app.tracking2.ChampionshipEntry;
import app.tracking2.MealItem;
import app.tracking2.StatsSnapshot;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.MiaRosaFrag;
import com.branotec.movecoin2.ui.NewsFragment;
import com.branotec.movecoin2.ui.NotificNew;
import com.branotec.movecoin2.ui.RulesFragment;
import com.branotec.movecoin2.ui.Statistics_community;
import com.branotec.movecoin2.ui.StoricoNewDayFragment;
import com.branotec.movecoin2.ui.StoricoTabFragment;
import com.branotec.movecoin2.ui.UpHillFragment;
import com.branotec.movecoin2.ui.UserSettingFragment;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FragmentDataObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * The pairing of kind and target is set once here; target must be the type that the kind's
     * case casts to, and for kind 4 it is a CheckChangeListener that wraps the real screen.
     */
    public FragmentDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object changedData) {
        int index;
        int index2;
        switch (this.kind) {
            case 0:
                // fragment.items takes the whole emitted list, titolare entries included. It is
                // assigned before any parsing, so it is updated even when a ParseException later
                // drops the rest of the update.
                List trackList = (List) changedData;
                MiaRosaFrag fragment = (MiaRosaFrag) this.target;
                fragment.items = trackList;
                trackList.size();
                ArrayList arrayList = new ArrayList();
                new Date();
                try {
                    // initTurno must parse with dateFormat. If it does not, the outer catch
                    // prints the stack trace and the count, list and adapter are left as they
                    // were.
                    Date firstDate = fragment.dateFormat.parse(fragment.initTurno);
                    new Date();
                    new Date();
                    int countge = 0;
                    // An empty list returns here, before the count text and adapter are touched,
                    // so the screen keeps showing the previous count and rows.
                    if (trackList.size() == 0) {
                        return;
                    }
                    for (index2 = 0; index2 < trackList.size(); index2++) {
                        Date currentDate;
                        try {
                            // An entry whose date fails dateFormat falls back to its timestamp
                            // with dateTimeFormat. If that also fails, the ParseException
                            // reaches the outer catch and the whole update is dropped.
                            currentDate = fragment.dateFormat.parse(((ChampionshipEntry) trackList.get(index2)).dayRif);
                        } catch (ParseException e) {
                            currentDate = fragment.dateTimeFormat.parse(((ChampionshipEntry) trackList.get(index2)).insertedAt);
                        }
                        try {
                            fragment.dateFormat.parse(((ChampionshipEntry) trackList.get(index2)).dayRif);
                        } catch (ParseException p) {
                            // ignore
                        }
                        int entryId = ((ChampionshipEntry) trackList.get(index2)).idUser;
                        // puntiWeek is unboxed on the next line for every entry, titolare or not.
                        // A null value throws NullPointerException, which the ParseException catch
                        // does not handle.
                        Double amt = ((ChampionshipEntry) trackList.get(index2)).puntiWeek;
                        ((ChampionshipEntry) trackList.get(index2)).puntiWeek.doubleValue();
                        // Entries with titolare set are skipped, so countge and arrayList hold only the
                        // other entries.
                        if (!((ChampionshipEntry) trackList.get(index2)).titolare) {
                            Objects.toString(firstDate);
                            Objects.toString(currentDate);
                            int selectedId = ((ChampionshipEntry) trackList.get(index2)).idUser;
                            arrayList.add((ChampionshipEntry) trackList.get(index2));
                            Double cost = ((ChampionshipEntry) trackList.get(index2)).cartellino;
                            // countge always equals arrayList.size(). Example: 5 entries, 2 of
                            // them titolare, gives a count text of "3" and an adapter with 3 rows.
                            countge++;
                        }
                    }
                    ((TextView) fragment.binding.countText).setText(fragment.numberFormat.format(countge));
                    arrayList.size();
                    fragment.getClass();
                    fragment.getActivity();
                    // The CalendarHolder is built from the fragment and the filtered list, and
                    // becomes the adapter's selectionListener, so row selections are resolved
                    // against the same filtered list the adapter shows.
                    CalendarHolder holder = new CalendarHolder(fragment, arrayList);
                    HistoryAdapter adapter = new HistoryAdapter();
                    adapter.selectionListener = holder;
                    adapter.items = arrayList;
                    adapter.visibilityMode = 0;
                    Locale italy = Locale.ITALY;
                    NumberFormat nf = NumberFormat.getInstance(italy);
                    // The adapter keeps a reference to this same NumberFormat object, so the
                    // fraction-digit settings applied below still take effect in the adapter. With
                    // Locale.ITALY and zero fraction digits, 1234.6 is rounded half-even to 1235
                    // and shown as "1.235".
                    adapter.numberFormat = nf;



                    // below: formatters
                    nf.setMaximumFractionDigits(0);
                    nf.setMinimumFractionDigits(0);
                    NumberFormat nf1 = NumberFormat.getInstance(italy);
                    nf1.setMaximumFractionDigits(1);
                    nf1.setMinimumFractionDigits(1);
                    NumberFormat nf2 = NumberFormat.getInstance(italy);
                    nf2.setMaximumFractionDigits(2);
                    nf2.setMinimumFractionDigits(2);
                    NumberFormat nf3 = NumberFormat.getInstance(italy);
                    nf3.setMaximumFractionDigits(3);
                    nf3.setMinimumFractionDigits(3);
                    NumberFormat nf4 = NumberFormat.getInstance(italy);
                    nf4.setMaximumFractionDigits(4);
                    nf4.setMinimumFractionDigits(4);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM HH:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                    SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
                    // These SimpleDateFormat instances are built without a locale, so month names
                    // produced by "dd MMM" follow the device's default locale, not Italian.
                    adapter.displayDateFormat = new SimpleDateFormat("dd MMM");
                    adapter.inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    adapter.fallbackDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    // end of formatters
                    fragment.adapter = adapter;
                    ((RecyclerView) fragment.binding.recyclerView).setAdapter(fragment.adapter);
                    fragment.getActivity();
                    ((RecyclerView) fragment.binding.recyclerView).setLayoutManager(new LinearLayoutManager(fragment.getActivity(), 1, false));
                    RecyclerView.Adapter listAdapter = fragment.adapter;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                return;
            case 1:
                StatsSnapshot snapshot1 = (StatsSnapshot) changedData;
                NewsFragment newsFragment = (NewsFragment) this.target;
                ((TextView) ((EmptyStateBinding) newsFragment.binding.header).balanceText).setText(newsFragment.decimalFormat.format(snapshot1.balance));
                newsFragment.numberFormat.format(snapshot1.fantasator);
                return;
            case 2:
                List tracerList = (List) changedData;
                tracerList.size();
                NotificNew notificNew = (NotificNew) this.target;
                notificNew.tracers = tracerList;
                // The fragment's existing adapter is reused. NotificNew.tracers and adapter.items
                // now refer to the same list object, so a later change to one is seen through the
                // other.
                MultiViewAdapter adapter = notificNew.adapter;
                adapter.items = tracerList;
                AppLog.log("traceradap1", 4, "settracers tracers:" + tracerList.size());
                adapter.notifyDataSetChanged();
                return;
            case 3:
                StatsSnapshot snapshot = (StatsSnapshot) changedData;
                RulesFragment rulesFragment = (RulesFragment) this.target;
                ((TextView) ((EmptyStateBinding) rulesFragment.binding.header).balanceText).setText(rulesFragment.decimalFormat.format(snapshot.balance));
                rulesFragment.integerFormat.format(snapshot.fantasator);
                return;
            case 4:
                List challengeList = (List) changedData;
                CheckChangeListener checkChangeListener = (CheckChangeListener) this.target;
                // A null list skips the stations update and updateStats, but the progress bar is
                // still hidden (setVisibility 8 is View.GONE) after this block.
                if (challengeList != null) {
                    challengeList.size();
                    Statistics_community statistics = (Statistics_community) checkChangeListener.target;
                    statistics.stations = challengeList;
                    ((ProgressBar) statistics.binding.progressBar).setVisibility(8);
                    // updateStats is a static method called with the screen and true, after
                    // stations has been replaced and the progress bar hidden.
                    Statistics_community.updateStats((Statistics_community) checkChangeListener.target, true);
                }
                ((ProgressBar) ((Statistics_community) checkChangeListener.target).binding.progressBar).setVisibility(8);
                return;
            case 5:
                List mealList = new ArrayList((List) changedData);
                // The last item carries totals, not a route point, so at least two items are
                // needed. A list of zero or one item leaves tracks, the progress bar and both
                // texts as they were.
                if (mealList.size() > 1) {
                    StoricoNewDayFragment dayFragment = (StoricoNewDayFragment) this.target;
                    if (dayFragment.tracks != null) {
                        mealList.size();
                        dayFragment.tracks.size();
                        // mealList must be a different object from the stored tracks, since
                        // clearing would otherwise empty it before the totals are read.
                        dayFragment.tracks.clear();
                    }
                    dayFragment.tracks = mealList;
                    dayFragment.binding.progressBar.setVisibility(View.GONE);
                    index = mealList.size() - 1;
                    // Example: a last item with latitude 2.5, longitude 1.0 and steps 0.5 gives a
                    // total of 4.0; speed 0.35 gives a co2 value of 3.5.
                    double total = ((MealItem) mealList.get(index)).latitude + ((MealItem) mealList.get(index)).longitude + ((MealItem) mealList.get(index)).steps;
                    dayFragment.binding.totalText.setText(dayFragment.thrFormat.format(total));
                    double co2 = ((MealItem) mealList.get(index)).speed * 10.0;
                    dayFragment.binding.co2Text.setText(dayFragment.secFormat.format(co2));
                    // This removes the totals item from the copied list, so tracks no longer
                    // contains it either.
                    mealList.remove(index);
                    // drawRoute gets the list with the totals item already removed, so only route
                    // items are drawn.
                    dayFragment.drawRoute(mealList);
                }
                return;
            case 6:
                StatsSnapshot snapshot3 = (StatsSnapshot) changedData;
                StoricoTabFragment tabFragment = (StoricoTabFragment) this.target;
                ((TextView) ((EmptyStateBinding) tabFragment.binding.header).balanceText).setText(tabFragment.decimalFormat.format(snapshot3.balance));
                tabFragment.integerFormat.format(snapshot3.fantasator);
                tabFragment.integerFormat.format(snapshot3.points);
                return;
            case 7:
                List storicoList = (List) changedData;
                // A non-empty list goes through drawRoute, smoothTrack, configureChart and
                // updateChart in that order. An empty one shows the R.string.notrr text in a long
                // toast and hides the progress bar.
                if (storicoList.size() > 0) {
                    UpHillFragment upHillFragment = (UpHillFragment) this.target;
                    upHillFragment.drawRoute(storicoList);
                    upHillFragment.smoothTrack(storicoList);
                    upHillFragment.configureChart();
                    upHillFragment.updateChart(storicoList);
                    storicoList.size();
                } else {
                    UpHillFragment upHillFragment = (UpHillFragment) this.target;
                    String str = upHillFragment.getResources().getString(R.string.notrr);
                    Toast.makeText(upHillFragment.getActivity(), str, Toast.LENGTH_LONG).show();
                    ((ProgressBar) upHillFragment.binding.progressBar).setVisibility(8);
                }
                return;
            case 8:
                StatsSnapshot snapshot2 = (StatsSnapshot) changedData;
                UserSettingFragment settingFragment = (UserSettingFragment) this.target;
                ((TextView) ((EmptyStateBinding) settingFragment.binding.header).balanceText).setText(settingFragment.decimalFormat.format(snapshot2.balance));
                settingFragment.integerFormat.format(snapshot2.fantasator);
                settingFragment.integerFormat.format(snapshot2.points);
                return;
            // Kinds 9 and above differ only in the navigation type: 9 and 10 expect a
            // MonthNavigationListener, 11 and above a MonthNavListener. Each hides the progress
            // bar, then passes the list to the screen (renderSalaries or bindTransactions).
            case 9:
                List detailList = (List) changedData;
                detailList.size();
                MonthNavigationListener nav = (MonthNavigationListener) this.target;
                ((ProgressBar) nav.fragment.binding.progressBar).setVisibility(8);
                nav.fragment.renderSalaries(detailList);
                return;
            case 10:
                List pagedList = (List) changedData;
                pagedList.size();
                MonthNavigationListener nav2 = (MonthNavigationListener) this.target;
                ((ProgressBar) nav2.fragment.binding.progressBar).setVisibility(8);
                nav2.fragment.renderSalaries(pagedList);
                return;
            case 11:
                List trackData = (List) changedData;
                trackData.size();
                MonthNavListener nav3 = (MonthNavListener) this.target;
                ((ProgressBar) nav3.screen.binding.progressBar).setVisibility(8);
                nav3.screen.bindTransactions(trackData);
                return;
            default:
                List dataList = (List) changedData;
                dataList.size();
                MonthNavListener nav4 = (MonthNavListener) this.target;
                ((ProgressBar) nav4.screen.binding.progressBar).setVisibility(8);
                nav4.screen.bindTransactions(dataList);
        }
    }
}
