/*
 * Keeps a NetworkRepository built from the application and forwards month history requests to it,
 * returning the repository's LiveData for the caller to observe.
 */
package app.history;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.NumberFormat;
import java.util.Locale;

import app.prefs.PreferencesHelper;
import app.tracking2.NetworkRepository;

public final class HistoryViewModel extends AndroidViewModel {
    public final NetworkRepository repository;

    public HistoryViewModel(Application application) {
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
     * month is 1-based here: MonthNavListener passes Calendar.MONTH plus one, so March arrives as
     * 3. The arguments go to fetchHistory unchanged, and its LiveData is returned as is.
     */
    public final LiveData loadHistory(int month, int year, int tokenId, int type, int idChamp) {
        new MutableLiveData();
        return repository.fetchHistory(month, year, tokenId, type, idChamp);
    }
}
