package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.location.LocationHelper;

/**
 * View model of the news screen: one LocationHelper built from the Application, whose parametri
 * DAO the screen observes for the header balance.
 */
public final class NewsViewModel extends AndroidViewModel {
    public final LocationHelper repository;

    public NewsViewModel(Application application) {
        super(application);
        this.repository = new LocationHelper(application);
    }
}
