package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.CallbackHub;
import app.dialog.CallbackHandler;
import app.location.LocationHelper;
import app.repository.PremiRepository;
import app.tracking2.ParametriRepository;

/**
 * View model of PremiNewFragment: the user's prizes from the server (PremiRepository.results,
 * filled by CallbackHub kind 17) and the parametri row whose balance the header shows.
 */
public final class PremiViewModel extends AndroidViewModel {
    public final PremiRepository repository;
    public final LocationHelper settings;

    public PremiViewModel(Application application) {
        super(application);
        this.settings = new LocationHelper(application);
        PremiRepository premiRepository = new PremiRepository();
        premiRepository.context = application;
        this.repository = premiRepository;
    }

    /**
     * Sends {"rou654":[{"id_user":userId}]} once per view model; later calls hand back the same
     * LiveData with the last list it received.
     */
    public final MutableLiveData prizes(String userId) {
        if (repository.results == null) {
            repository.results = new MutableLiveData<>();
            repository.requester = new CallbackHandler(repository.context);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            HashMap<String, String> map = new HashMap<>();
            map.put("id_user", userId);
            list.add(map);
            JSONObject request = new JSONObject();
            try {
                request.put("rou654", new JSONArray(list));
            } catch (Exception e) {}
            // The address is not in the sources: the prize grid's host (getgriddata.php) and a path named for the prizes.
            repository.requester.sendRequest(repository.context, request, "https://api.scoreboard.example/getpremi.php",
                    new CallbackHub(repository, 17));
        }
        return repository.results;
    }

    public final LiveData balance() {
        return ((ParametriRepository) settings.repository).observeParametri();
    }
}
