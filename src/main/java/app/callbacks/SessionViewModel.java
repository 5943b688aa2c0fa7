/*
 * Keeps one LocationHelper built from the application for as long as this view model lives.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.location.LocationHelper;

public final class SessionViewModel extends AndroidViewModel {

    public final LocationHelper session;

    public SessionViewModel(Application app) {
        super(app);
        session = new LocationHelper(app);
    }
}
