/*
 * Holds a track repository, a location helper and a callback handler, and exposes two operations
 * on track data. saveTrackPoint hands eleven numbers, with the repository's context, to a
 * background save task. getLiveTrackRoutes returns LiveData of per-route totals from the livetrack
 * table, which Room re-queries whenever that table changes.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.dialog.CallbackHandler;
import app.location.LocationHelper;
import app.sync.SaveTrackPointTask;
import app.repository.TrackRepository;
import app.tracking2.ApiRepository;
import app.tracking2.QueryCallable;

public final class TrackViewModel3 extends AndroidViewModel {
   public final TrackRepository repository;
   /**
    * pointsLiveData, routesLiveData and moveLiveData are not assigned in the constructor and stay
    * null until assigned.
    */
   public MutableLiveData pointsLiveData;
   public final CallbackHandler helper;
   public final LocationHelper locationHelper;
   public MutableLiveData routesLiveData;
   public MutableLiveData moveLiveData;
   public final Application application;

   public TrackViewModel3(Application application) {
      super(application);
      TrackRepository trackRepository = new TrackRepository(application);
      this.repository = trackRepository;
      new MutableLiveData();
      this.locationHelper = new LocationHelper(application);
      this.application = application;
      this.helper = new CallbackHandler(application);
   }

   public final void saveTrackPoint(double d1, double d2, double d3, double d4, double d5, double d6, double d7, double d8, double d9, double d10, double d11) {
      TrackRepository trackRepository = this.repository;
      trackRepository.getClass();
      SaveTrackPointTask task = new SaveTrackPointTask(2);
      task.context = trackRepository.context;
      // The array keeps argument order, with d1 at index 0 through d11 at index 10. context is set
      // before execute, so the task has it when it runs.
      task.execute(new Double[]{
              Double.valueOf(d1),
              Double.valueOf(d2),
              Double.valueOf(d3),
              Double.valueOf(d4),
              Double.valueOf(d5),
              Double.valueOf(d6),
              Double.valueOf(d7),
              Double.valueOf(d8),
              Double.valueOf(d9),
              Double.valueOf(d10),
              Double.valueOf(d11)
      });
   }

   public final LiveData getLiveTrackRoutes() {
      ApiRepository api = this.repository.apiRepository;
      api.getClass();
      // Groups rows by idroute, summing deltatime as duration and parziale as distance, and
      // averaging speed. A row counts only if idtrack is above 60 and below 101, precision is
      // under 200, deltatime is above 0 and below 120000, parziale is under 0.2 and speed is
      // positive; e.g. a row with deltatime 150000 is skipped. The 0 means the query has no bind
      // arguments.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
              "select 0 as item,idroute ,sum(deltatime) as duration,0 as starttime,timestamp as startdate,sum(parziale) as distance,0 as valid" +
                      "distance,avg(speed) as speed,0 as atti,0 as altitude,0 as satori from livetrack " +
                      "where idtrack>60 and idtrack<101 and  precision<200  and deltatime<120000 and " +
                      "parziale<0.2 and speed>0 and deltatime>0 group by idroute order by time desc", 0
      );
      // The returned LiveData watches the livetrack table and runs QueryCallable with this query
      // again after each change to that table while it has active observers.
      return ((RoomDatabase)api.database).getInvalidationTracker().createLiveData(new String[]{"livetrack"}, new QueryCallable(api, query, 0));
   }
}
