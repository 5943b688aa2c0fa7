/*
 * Supplies the salary screens with a LiveData list of GpsPoint records fetched through
 * NetworkRepository. The constructor builds the repository and also obtains the database DAOs and
 * preferences for the application. loadSalaries creates the LiveData lazily and keeps it in the
 * result field for reuse.
 */
package app.history;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.prefs.PreferencesHelper;

import app.tracking2.NetworkRepository;
import app.tracking2.GpsPoint;

public final class SalaryViewModel extends AndroidViewModel {
    public final NetworkRepository repository;
    /**
     * Null until the first loadSalaries call, and then holds the repository's LiveData for this
     * ViewModel's lifetime.
     */
    public MutableLiveData<List<GpsPoint>> result;

    public SalaryViewModel(Application app) {
        super(app);
        repository = new NetworkRepository(app);
        BettDatabase db = BettDatabase.getInstance(app);
        db.salaryDao();

        db.moveDao();
        PreferencesHelper.getPreferences(app);

        NumberFormat  numberFormat = NumberFormat.getInstance(Locale.ITALY);
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
    }



    /**
     * Fetches once per ViewModel: the first call's arguments go to fetchSalaries, and every later
     * call returns that same LiveData whatever arguments it receives.
     */
    public final LiveData<List<GpsPoint>> loadSalaries(int month, int year, int token, int selectedIndex, int type_id_type) {
        if (result == null) {
            result = new MutableLiveData<>();
            result = repository.fetchSalaries(month, year,     token, selectedIndex, type_id_type);
        }
        return result;
    }

}
