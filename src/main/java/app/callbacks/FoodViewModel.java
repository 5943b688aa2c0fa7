/*
 * Builds the food screen's view model from the Application. A PremiRepository is wired to a new
 * CallbackHandler and to the application before being stored, and a LocationHelper is created over
 * the same application. factory starts null and is not set by the constructor.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.utils.BettDatabase;

import app.location.LocationHelper;
import app.dialog.CallbackHandler;
import app.repository.PremiRepository;

public final class FoodViewModel extends AndroidViewModel {
    public MutableLiveData factory;
    public final PremiRepository repository;
    public final LocationHelper prefs;

    public FoodViewModel(Application application) {
        super(application);
        Application application2 = application;
        PremiRepository premiRepository = new PremiRepository();
        BettDatabase.getInstance(application2);
        premiRepository.client = new CallbackHandler(application2);
        premiRepository.application = application2;
        this.repository = premiRepository;
        this.prefs = new LocationHelper(application2);
    }
}
