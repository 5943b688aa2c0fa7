/*
 * A view model, not a factory, that holds two helpers built from the application: a LocationHelper
 * and a PremiRepository. Before the repository is exposed through store, it gets a CallbackHandler
 * holding the app's SharedPreferences and the application as its context. BettDatabase.getInstance
 * is called with the application during construction.
 */
package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.prefs.PreferencesHelper;
import app.dialog.CallbackHandler;
import app.repository.PremiRepository;
import app.location.LocationHelper;

public final class DatabaseViewModelFactory extends AndroidViewModel {
    public final LocationHelper repository;
    public final PremiRepository store;

    public DatabaseViewModelFactory(Application application) {
        super(application);
        this.repository = new LocationHelper(application);
        PremiRepository repo = new PremiRepository();
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        BettDatabase.getInstance(application);
        CallbackHandler handler = new CallbackHandler(16);
        // The preferences, where the bearer token is read from, are stored in handler.target.
        SharedPreferences authToken = PreferencesHelper.getPreferences(application);
        handler.target = authToken;

        // The handler and context are set on the local repository before it is published through
        // the final store field, so any caller reading store sees both set.
        repo.requestHandler = handler;
        repo.context = application;

        Locale italy = Locale.ITALY;
        NumberFormat broken = NumberFormat.getInstance(italy);
        broken.setMaximumFractionDigits(0);
        broken.setMinimumFractionDigits(0);
        NumberFormat test2 = NumberFormat.getInstance(italy);
        test2.setMaximumFractionDigits(1);
        test2.setMinimumFractionDigits(1);

        this.store = repo;
        PreferencesHelper.getPreferences(application);
    }
}
