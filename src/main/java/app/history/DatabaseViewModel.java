/*
 * Builds the PremiRepository that screens reach through api, and a LocationHelper exposed as
 * settings, both from the application passed in.
 */
package app.history;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.SimpleDateFormat;

import app.dialog.CallbackHandler;
import app.location.LocationHelper;
import app.prefs.PreferencesHelper;
import app.repository.PremiRepository;

public final class DatabaseViewModel extends AndroidViewModel {
    public final PremiRepository api;
    public final LocationHelper settings;

    public DatabaseViewModel(Application application) {
        super(application);
        this.settings = new LocationHelper(application);
        PremiRepository premiRepository = new PremiRepository();
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        BettDatabase db = BettDatabase.getInstance(application);
        db.recordDao();
        CallbackHandler callbackHandler = new CallbackHandler(16);
        callbackHandler.target = PreferencesHelper.getPreferences(application);
        // Before the repository is stored in api, it gets its CallbackHandler, whose target is the
        // app preferences, and the application as its context.
        premiRepository.handler = callbackHandler;
        premiRepository.context = application;
        this.api = premiRepository;
    }
}
