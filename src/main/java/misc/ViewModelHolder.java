package misc;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.dialog.CallbackHandler;

/**
 * Server data source of the championship rounds screen (DataViewModel.dataSource): the rounds
 * request goes out through callbackHandler, and ResultHandler publishes the parsed rounds to
 * tournamentData and the summaries to teamData.
 */
public final class ViewModelHolder {
    public Application application;
    public CallbackHandler callbackHandler;
    public MutableLiveData tournamentData;
    public MutableLiveData teamData;
}
