/*
 * Builds the home screen's state during construction. It asks the database singleton to
 * recalculate, then refresh and recalculate again, around the wiring of the NetworkRepository. The
 * three LiveData fields are not assigned in the constructor, so they are null until set.
 */
package app.callbacks;

import android.app.Application;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import app.dialog.CallbackHandler;
import app.prefs.PreferencesHelper;
import app.tracking2.NetworkRepository;

/**
 * View model for the home screen. It builds one NetworkRepository wired to the application context and
 * to a CallbackHandler whose target is the preferences helper.
 */
public final class HomeViewModel extends AndroidViewModel {
    public final NetworkRepository repository;
    public MutableLiveData balanceData;
    public MutableLiveData historyData;
    public MutableLiveData statusData;
    public HomeViewModel(Application application) {
        super(application);
        NetworkRepository apiRepository = new NetworkRepository(13);
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        BettDatabase.getInstance(application).recalculate();
        CallbackHandler callbackHandler = new CallbackHandler(16);
        // The target is set before the handler is given to the repository, so the repository never
        // holds a handler without a target.
        callbackHandler.target = PreferencesHelper.getPreferences(application);
        apiRepository.handler = callbackHandler;
        apiRepository.context = application;
        apiRepository.application = application;
        this.repository = apiRepository;
        BettDatabase instance = BettDatabase.getInstance(application);
        // Order matters: refresh runs first, then recalculate, so the recalculation works on the
        // refreshed data; this follows the recalculate call made before the repository was wired.
        instance.refresh();
        instance.recalculate();
        PreferencesHelper.getPreferences(application);
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ITALY);
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
    }
}
