/*
 * View model that builds its collaborators on construction. It creates a location helper, exposed
 * as repository, and a holder wired with a callback handler and the application, exposed as
 * dataSource. It also fetches the database instance for the application. stateData and eventData
 * are not created here.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dialog.CallbackHandler;
import app.location.LocationHelper;
import misc.ViewModelHolder;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.SimpleDateFormat;

public final class DataViewModel extends AndroidViewModel {
    public final ViewModelHolder dataSource;
    public final LocationHelper repository;
    public MutableLiveData stateData;
    public MutableLiveData eventData;

    public DataViewModel(Application application) {
        super(application);
        this.repository = new LocationHelper(application);
        ViewModelHolder obsDataSource = new ViewModelHolder();
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // Called only for its effect of obtaining the database instance; the returned reference is
        // not stored.
        BettDatabase.getInstance(application);
        obsDataSource.callbackHandler = new CallbackHandler(application);
        obsDataSource.application = application;
        this.dataSource = obsDataSource;
    }
}
