/*
 * Pushes fresh server and database values into the Home2Game screen and its SharedPreferences. A
 * track count is stored under contatracks_local. Day stats first hide the sync indicator; then
 * they either show an error toast, or copy the counters and values arrays into fields on game, the
 * stats views and preferences and start a SaveTrackPointTask. Daily totals show the balance. Every
 * branch reads and writes Home2Game's public fields and views directly, which Android requires on
 * the main thread, where LiveData calls its observers.
 */
package app.callbacks;

import android.widget.TextView;

import app.sync.SaveTrackPointTask;
import app.repository.TrackRepository;
import app.tracking2.StatsSnapshot;
import app.tracking2.TeamInfo;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.Home2Game;

import java.util.Date;

/**
 * One class serves three LiveData sources. kind decides the cast of value, so pairing it with the
 * wrong source throws ClassCastException.
 */
public final class HomeUpdateObserver implements androidx.lifecycle.Observer
{
    public final int kind;        // 0 = local track count, 1 = day stats, otherwise = daily totals
    /**
     * The screen whose views, formatters, preferences and view model every branch reads or writes.
     */
    public final Home2Game game;

    public HomeUpdateObserver(final Home2Game game, final int kind)
    {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public void onChanged(final Object value)
    {
        switch (kind)
        {
            case 0:
            {
                // Unboxing happens here, so a null Integer throws NullPointerException.
                final Integer trackCount = (Integer) value;
                final android.content.SharedPreferences.Editor spEditor = game.preferences.edit();
                spEditor.putInt("contatracks_local", trackCount.intValue());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                spEditor.apply();
                break;
            }
            case 1:
            {
                final TeamInfo upDayStats = (TeamInfo) value;
                // The sync indicator is hidden on every day-stats update, before the error check,
                // so it also disappears when an error is reported.
                game.binding.syncProgress.setVisibility(android.view.View.GONE);
                game.binding.syncProgressText.setVisibility(android.view.View.GONE);
                final int hillTotal;
                java.util.Date dayDate;
                java.util.Date currentDate;
                final java.lang.String gtError;

                // Any negative error stops the update: the toast shows the raw code, so -3 gives
                // "upday error: -3", and no field, view or preference changes.
                if (upDayStats.error < 0)
                {
                    gtError = "upday error: " + upDayStats.error;
                    android.widget.Toast.makeText(game.getActivity(), gtError, android.widget.Toast.LENGTH_LONG).show();
                }
                else
                {
                    // intValues index 16 feeds distanceKm here and again after the preferences
                    // write; the value set here is the one stored under satorvalue.
                    game.distanceKm = upDayStats.intValues[16];
                    double km = upDayStats.doubleValues[0];
                    final double sogliaBand = upDayStats.doubleValues[1];
                    final double parkingCost = upDayStats.doubleValues[2];
                    final int addingSteps2 = upDayStats.intValues[6];
                    final int secMonitoraggioSatore = upDayStats.intValues[17];

                    game.hillDownCount = upDayStats.intValues[13];
                    final java.lang.String discesa = game.wholeNumberFormat.format(game.hillDownCount);
                    if (game.hillDownCount < 2) game.getResources().getString(R.string.hill_single);
                    else game.getResources().getString(R.string.hill_plural);

                    final int fantasatorCounter = upDayStats.intValues[16];
                    final java.lang.String odometerData = upDayStats.stringValues[0];
                    // When stringValues[0] is null or empty, all of the relative-day branches
                    // below are skipped.
                    if (odometerData != null && odometerData.length() > 0)
                    {
                        final java.lang.String dt = upDayStats.stringValues[0];
                        dayDate = new java.util.Date();
                        currentDate = new Date();
                        try
                        {
                            // On ParseException dayDate keeps the current time, so diff comes out
                            // near zero.
                            dayDate = game.dateFormat.parse(dt);
                        }
                        catch (java.text.ParseException e1)
                        {
                            e1.printStackTrace();
                        }
                        // Milliseconds from now to the parsed day; a positive value means the day
                        // is still ahead.
                        final long diff = dayDate.getTime() - currentDate.getTime();
                        // cal ends at midnight at the start of tomorrow, so dayBoundary is the
                        // number of milliseconds left in today; at 18:00 it is 6 hours, 21600000
                        // ms.
                        final java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
                        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
                        cal.set(java.util.Calendar.MINUTE, 0);
                        cal.set(java.util.Calendar.SECOND, 0);
                        cal.set(java.util.Calendar.MILLISECOND, 0);
                        final long dayBoundary = cal.getTimeInMillis() - System.currentTimeMillis();
                        // The branches sort diff into four ranges: within what remains of today,
                        // within the following 24 hours, beyond that, or in the past. A diff
                        // exactly 0, or exactly equal to either boundary, matches none of them.
                        if (diff > 0L && diff < dayBoundary)
                            game.getResources().getString(R.string.day_today);
                        else if (diff > dayBoundary && diff < dayBoundary + 86400000L)
                        {
                            game.getResources().getString(R.string.day_tomorrow);
                            game.getResources().getString(R.string.day_tomorrow_hint);
                        }
                        else if (diff > dayBoundary + 86400000L)
                        {
                            // For example a diff of 302400000 ms, three and a half days, gives 3,
                            // because integer division truncates.
                            final int days = (int) diff / 86400000;
                            game.getResources().getString(R.string.day_later);
                            game.wholeNumberFormat.format(days).concat(" ").concat(game.getResources().getString(R.string.days));
                        }
                        else if (diff < 0L)
                        {
                            // Here diff is negative and truncation goes toward zero, so -36 hours,
                            // -129600000 ms, gives -1.
                            final int days = (int) diff / 86400000;
                            game.getResources().getString(R.string.day_past);
                            game.wholeNumberFormat.format(days).concat(" ").concat(game.getResources().getString(R.string.days));
                        }
                    }

                    // Runs only when intValues[3] is 0; a null stringValues[0] leaves parsed at
                    // the current time.
                    if (upDayStats.intValues[3] == 0)
                    {
                        final int eighthCounter = upDayStats.intValues[8];
                        final java.lang.String pendingDate = upDayStats.stringValues[0];
                        java.util.Date parsed = new Date();
                        final java.util.Date now = new Date();
                        try
                        {
                            if (pendingDate != null) parsed = game.dateFormat.parse(pendingDate);
                        }
                        catch (java.text.ParseException e1)
                        {
                            e1.printStackTrace();
                        }
                        parsed.getTime();
                        now.getTime();
                        final int ninthCounter = upDayStats.intValues[9];
                    }

                    // intValues[0] selects the outcome. -25 and -1 hide the sync indicator again,
                    // -1 also toasts the sync_error text, and 0 loads the hill counts; any other
                    // value does nothing here.
                    switch (upDayStats.intValues[0])
                    {
                        case -25:
                        {
                            final int errorCode = upDayStats.intValues[16];
                            game.binding.syncProgress.setVisibility(android.view.View.GONE);
                            game.binding.syncProgressText.setVisibility(android.view.View.GONE);
                            break;
                        }
                        case -1:
                        {
                            final java.lang.String error = game.getResources().getString(R.string.sync_error);
                            android.widget.Toast.makeText(game.getActivity(), error, android.widget.Toast.LENGTH_LONG).show();
                            game.binding.syncProgress.setVisibility(android.view.View.GONE);
                            game.binding.syncProgressText.setVisibility(android.view.View.GONE);
                            break;
                        }
                        case 0:
                        {
                            final int hillCount = upDayStats.intValues[11];
                            // The up and down hill counts come from indexes 12 and 13; index 13
                            // overwrites the down count set earlier from the same array slot.
                            game.hillUpCount = upDayStats.intValues[12];
                            game.hillDownCount = upDayStats.intValues[13];

                            final int hillGt = upDayStats.intValues[16];
                            // doubleValues[5] is truncated toward zero, so 2.9 gives 2, which
                            // selects the plural string.
                            hillTotal = (int) upDayStats.doubleValues[5];
                            game.wholeNumberFormat.format(hillTotal);
                            if (hillTotal < 2) game.getResources().getString(R.string.hill_single);
                            else game.getResources().getString(R.string.hill_plural);

                            game.wholeNumberFormat.format(game.hillUpCount);
                            if (game.hillUpCount < 2) game.getResources().getString(R.string.hill_single);
                            else game.getResources().getString(R.string.hill_plural);

                            game.wholeNumberFormat.format(game.hillDownCount);
                            if (game.hillDownCount < 2) game.getResources().getString(R.string.hill_single);
                            else game.getResources().getString(R.string.hill_plural);

                            game.binding.syncProgress.setVisibility(android.view.View.GONE);
                            game.binding.syncProgressText.setVisibility(android.view.View.GONE);
                            break;
                        }
                    }

                    final int timeToSleep = upDayStats.intValues[7];
                    final double odometerKm = upDayStats.doubleValues[3];
                    ((TextView) game.binding.stats.primaryValue).setText(game.wholeNumberFormat.format(odometerKm));

                    final double salary = upDayStats.doubleValues[4];
                    final double gtsport = upDayStats.doubleValues[6];
                    final double tempAvg = upDayStats.doubleValues[5];
                    final float gtsportValue = (float) gtsport;
                    // salary, satorvalue and gtsport go through one editor and one apply, so they
                    // change together; satorvalue holds distanceKm cast to int.
                    final android.content.SharedPreferences.Editor editor = game.preferences.edit();
                    editor.putFloat("salary", (float) salary);
                    editor.putInt("satorvalue", (int) game.distanceKm);
                    editor.putFloat("gtsport", gtsportValue);
                    editor.apply();

                    // The secondary stat shows gtsport, narrowed to float, formatted with one
                    // decimal.
                    game.binding.stats.secondaryValue.setText(game.oneDecimalFormat.format(gtsportValue));
                    game.distanceKm = upDayStats.intValues[16];
                    final TrackRepository repo = game.viewModel.session;
                    // The task is built with argument 3, uses the session repository's dao, and
                    // runs with two Doubles: the odometer value first, then the intValues[16]
                    // counter.
                    final SaveTrackPointTask saveTask = new SaveTrackPointTask(3);
                    saveTask.dao = repo.dao;

                    final java.lang.Double satori = odometerKm;
                    // fantasatorCounter was read from counters[16] before the date handling and is
                    // boxed as a Double.
                    final java.lang.Double fantasator = (double) fantasatorCounter;

                    saveTask.execute(new java.lang.Double[]{satori, fantasator});
                }
                break;
            }
            default:
            {
                // A null snapshot is ignored; otherwise the balance is shown with two decimals in
                // the primary stat.
                final StatsSnapshot upOneDayStats = (StatsSnapshot) value;
                if (upOneDayStats != null)
                {
                    final java.lang.String formattedDay = game.twoDecimalFormat.format(upOneDayStats.balance);
                    ((android.widget.TextView) game.binding.stats.primaryValue).setText(formattedDay);

                    final double todayStats = upOneDayStats.points;
                    game.wholeNumberFormat.format(todayStats);
                }
                break;
            }
        }
    }
}
