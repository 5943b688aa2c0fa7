/*
 * View model holding one LocationHelper and one TrackRepository, each built from the application
 * in the constructor and kept in final fields.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.location.LocationHelper;
import app.repository.TrackRepository;

public final class DualRepoViewModelFactory extends AndroidViewModel {
    public final LocationHelper repository;
    public final TrackRepository dataStore;

    public DualRepoViewModelFactory(Application application) {
        super(application);
        this.repository = new LocationHelper(application);
        this.dataStore = new TrackRepository(application);
    }
}
