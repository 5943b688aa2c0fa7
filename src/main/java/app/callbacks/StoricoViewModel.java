package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.location.LocationHelper;
import app.repository.PremiRepository;

/**
 * View model of the history screens. StoricoNewDayFragment sends the day's track request through
 * repository and observes tracks; StoricoTabFragment observes the parametri row through holder.
 */
public final class StoricoViewModel extends AndroidViewModel {
    public MutableLiveData tracks;
    public final PremiRepository repository;
    public final LocationHelper holder;

    public StoricoViewModel(Application application) {
        super(application);
        this.holder = new LocationHelper(application);
        PremiRepository premiRepository = new PremiRepository();
        premiRepository.application = application;
        this.repository = premiRepository;
    }
}
