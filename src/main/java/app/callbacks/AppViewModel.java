/*
 * View model tied to the Application that creates one LocationHelper when constructed and exposes
 * it as dataSource.
 */
package app.callbacks;

import app.location.LocationHelper;

public final class AppViewModel extends androidx.lifecycle.AndroidViewModel
{
    public final LocationHelper dataSource;

    public AppViewModel(final android.app.Application application)
    {
        super(application);
        this.dataSource = new LocationHelper(application);
    }

}
