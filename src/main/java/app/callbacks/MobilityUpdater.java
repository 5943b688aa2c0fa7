/*
 * Runs one of two jobs for the mobility screen, chosen by mode. Mode 0 is a repeating tick: it
 * reschedules updateRunnable on the UI handler, and while the chronometer runs it shows the
 * elapsed time, the filtered distance and the average speed, all read from preferences. Any other
 * mode registers three LiveData observers, bound to the view's lifecycle, on Room queries. They
 * cover the total distance, the newest point of the current track and the parametri table.
 */
package app.callbacks;

import app.tracking2.ApiRepository;
import app.tracking2.QueryCallable;
import com.branotec.movecoin2.ui.Mobility;

import java.util.concurrent.TimeUnit;

public final class MobilityUpdater implements Runnable {
    public final int mode;
    public final Mobility mobility;

    public MobilityUpdater(Mobility mobility, int mode) {
        this.mode = mode;
        this.mobility = mobility;
    }

    @Override
    public final void run() {
        String kmText;
        Mobility mobility = this.mobility;

        switch (mode) {
            case 0:
                // The next run is queued before anything else, so ticks continue whether or not
                // the chronometer is on.
                mobility.uiHandler.postDelayed(mobility.updateRunnable, mobility.updateIntervalMs);
                if (mobility.chronoStarted) {
                    long elapsedTime = System.currentTimeMillis() - mobility.prefs.getLong("initime", 0L);

                    mobility.currentDistance = mobility.prefs.getFloat("dist_filtered", 0.0f);

                    // Splits the elapsed time: 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and
                    // 3,725 - 3,720 = 5 seconds, shown as 01:02:05.
                    long hours = TimeUnit.MILLISECONDS.toHours(elapsedTime);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedTime));
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedTime));

                    kmText = String.format(mobility.locale, "%02d:%02d:%02d", hours, minutes, seconds);

                    mobility.binding.textTime.setText(kmText);

                    double distanceKm = mobility.currentDistance;
                    if (distanceKm < 0) distanceKm = 0;

                    mobility.binding.textDistance.setText(mobility.oneDecimalFormat.format(distanceKm) + " km");

                    String speedText;
                    double avgSpeed = 0.0;

                    if (elapsedTime > 0) {
                        // Kilometres become metres and milliseconds become seconds, giving m/s,
                        // then the result is multiplied by 3.6 for km/h. For example, 5 km in
                        // 1,800,000 ms is 5000 / 1800 = 2.78 m/s, which is 10.0 km/h.
                        avgSpeed = (distanceKm * 1000.0 / (elapsedTime / 1000.0f)) * 3.6;
                    }

                    if (avgSpeed < 0) avgSpeed = 0;

                    speedText = mobility.oneDecimalFormat.format(avgSpeed) + " km/h";
                    mobility.binding.textSpeed.setText(speedText);
                } else {
                    kmText = mobility.oneDecimalFormat.format(0.0) + " km";
                }
                break;
            default:
                int foll = mobility.frameCount;
                MobilityObserver followerObserver = new MobilityObserver(mobility, 0);
                ApiRepository apiRepo = mobility.viewModel.repository.apiRepository;
                // Adds the stored total from parametri to the sum of parziale over unsent
                // livetrack rows that pass the time, precision and speed filters. UNION drops
                // duplicate rows, so when both parts give the same value it is counted only once.
                androidx.room.RoomSQLiteQuery query7 = androidx.room.RoomSQLiteQuery.acquire("select sum(distanza) as distanza from (select para.disttot as distanza from parametri para union select ifnull(sum(parziale),0) as distanza from livetrack liv  where deltatime<60000 and precision<200  and speed>0 and upload=0) kilo", 0);
                ((androidx.room.RoomDatabase) apiRepo.database).getInvalidationTracker().createLiveData(new String[]{"parametri", "livetrack"}, new QueryCallable(apiRepo, query7, 1))
                        .observe(mobility.getViewLifecycleOwner(), followerObserver);

                followerObserver = new MobilityObserver(mobility, 1);
                int trackNumber = mobility.trackNumber;
                ApiRepository trackRepo = mobility.viewModel.repository.apiRepository;
                androidx.room.RoomSQLiteQuery recentQuery = androidx.room.RoomSQLiteQuery.acquire("select 0 as uid,0 as upload,0 as idtrack, 0 as idroute,0 as altitude,0 as precision, 0 as att_status,0 as att_tipo,0 as chg_att,timestamp,ifnull(sum(parziale),0) as distanza,ifnull(speed,0) as speed FROM livetrack where deltatime<120000 and precision<200  and speed>0 and idtrack>60 and parziale<0.2 and idroute=? order by uid desc limit 1", 1);
                // Binds the current track number to the single ? parameter. The query returns at
                // most the newest matching row.
                recentQuery.bindLong(1, trackNumber);
                ((androidx.room.RoomDatabase) trackRepo.database).getInvalidationTracker().createLiveData(new String[]{"livetrack"}, new QueryCallable(trackRepo, recentQuery, 6))
                        .observe(mobility.getViewLifecycleOwner(), followerObserver);

                followerObserver = new MobilityObserver(mobility, 2);
                mobility.viewModel.repository.tracksDao.observeParametri()
                        .observe(mobility.getViewLifecycleOwner(), followerObserver);

                break;
        }
    }
}
