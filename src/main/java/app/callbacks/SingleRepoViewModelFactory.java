/*
 * View model holding a single LocationHelper, built from the application in the constructor and
 * kept in a final field.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.location.LocationHelper;

public final class SingleRepoViewModelFactory extends AndroidViewModel {
    public final LocationHelper repository;

    public SingleRepoViewModelFactory(Application application) {
        super(application);
        this.repository = new LocationHelper(application);
    }
}
