/*
 * Holds the NetworkRepository for the salary screen plus two LiveData slots. gridResult is set by
 * fetchDataAndPrepareChart. chartResult is created by SalaryObserver and later replaced with the
 * repository's result when it queues the grid data request.
 */
package app.history;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.NumberFormat;
import java.util.Locale;

import app.prefs.PreferencesHelper;
import app.tracking2.NetworkRepository;

public final class SalaryViewModel2 extends AndroidViewModel {
    public MutableLiveData gridResult;
    public MutableLiveData chartResult;
    public final NetworkRepository repository;

    public SalaryViewModel2(Application application) {
        super(application);
        repository = new NetworkRepository(application);
        BettDatabase db = BettDatabase.getInstance(application);
        db.recordDao();
        db.statsDao();
        PreferencesHelper.getPreferences(application);
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ITALY);
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
    }

    /**
     * The month's salary points for the grid and the chart, as the repository publishes them.
     */
    public final MutableLiveData fetchDataAndPrepareChart(int month, int year, int token, int period, int champId) {
        // gridResult is overwritten on every call, so it refers to the LiveData of the most recent
        // request; the arguments reach fetchSalaries unchanged.
        gridResult = repository.fetchSalaries(month, year, token, period, champId);
        return gridResult;
    }
}
