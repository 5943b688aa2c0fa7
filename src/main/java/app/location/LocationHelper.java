package app.location;

import android.app.Application;

import com.branotec.movecoin2.utils.BettDatabase;

import app.sync.SaveTrackPointTask;

/**
 * Holder of the database's DAOs for the view models: payload is the fantaRosa DAO
 * (championshipDao()); repository, dataSource, trackDao and
 * parametriRepository are the parametri DAO (statsDao()). updateBalance adds an amount to the
 * parametri balance (satori) off the main thread.
 */
public final class LocationHelper {
    public final Object payload;

    public final Object repository;

    public final Object dataSource;

    public final Object trackDao;

    public final Object parametriRepository;

    public LocationHelper(Application application) {
        BettDatabase database = BettDatabase.getInstance(application);
        this.payload = database.championshipDao();
        this.repository = database.statsDao();
        this.dataSource = this.repository;
        this.trackDao = this.repository;
        this.parametriRepository = this.repository;
    }

    public void updateBalance(double amount) {
        SaveTrackPointTask task = new SaveTrackPointTask(1);
        task.dao = this.repository;
        task.execute(amount);
    }
}
