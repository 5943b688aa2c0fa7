/*
 * Profile-screen view model that builds its UserRepository during construction. The DAO comes from
 * the database singleton, the context is the application, and the handler is a CallbackHandler
 * (16) whose target is the preferences helper. It also creates a LocationHelper for the
 * application. The two LiveData fields stay null until assigned, and AccountActionListener sets
 * resultLiveData before observing it.
 */
package app.callbacks;

import android.app.Application;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.NumberFormat;
import java.util.Locale;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import app.dialog.CallbackHandler;
import app.location.LocationHelper;
import app.prefs.PreferencesHelper;
import app.users.UserRepository;

public final class ProfileViewModel extends AndroidViewModel {
    public final LocationHelper sessionManager;
    public final UserRepository userRepository;
    /**
     * Replaced on each account action with the repository's fresh LiveData, so the observer
     * attached then watches that request's instance.
     */
    public MutableLiveData resultLiveData;
    public MutableLiveData statusData;

    public ProfileViewModel(Application application) {
        super(application);
        this.sessionManager = new LocationHelper(application);
        UserRepository userRepository = new UserRepository();
        BettDatabase database = BettDatabase.getInstance(application);
        userRepository.dao = database.userDao();
        database.recalculate();
        userRepository.context = application;
        CallbackHandler callbackHandler = new CallbackHandler(16);
        callbackHandler.target = PreferencesHelper.getPreferences(application);
        userRepository.handler = callbackHandler;
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ITALY);
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        this.userRepository = userRepository;
    }
}
