package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dialog.CallbackHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View model of the "Follow me" screen (FollowMeNew). FollowMeNew sets the LiveData, the handler,
 * the preferences, token and username before it calls loadFollowers or sends the selection
 * (FollowMeNew.insertFollowers).
 */
public final class FollowMeViewModel extends AndroidViewModel {
    public final Application application;
    public SharedPreferences preferences;
    public String token;
    public String username;
    public CallbackHandler requestHandler;
    /** The follower list: TypedResponseHandler kind 1 publishes it (null leaves it unchanged). */
    public MutableLiveData followersLiveData;
    /** The answer to the last insertfollower2 request (ActionHandler kind 2 publishes it). */
    public MutableLiveData insertResult;

    public FollowMeViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Asks for the follower list: {"rou654":[{"id_user":token,"playername":"","filter":filter}]}.
     * The screen passes "" for the list it shows and "-1" while followers are being picked.
     */
    public final void loadFollowers(String filter) {
        // The request handler is created once and reused on later calls.
        if (requestHandler == null) {
            requestHandler = new CallbackHandler(application);
        }
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id_user", token);
        map.put("playername", "");
        map.put("filter", filter);
        list.add(map);
        JSONArray array = new JSONArray(list);
        JSONObject object = new JSONObject();
        try {
            object.put("rou654", array);
        } catch (Exception e) {
        }
        requestHandler.sendRequest(application, object,
                "https://api.service.example/getfollowerdata.php", new TypedResponseHandler(this, 1));
    }

    /** The search field's text (from 4 characters on) reloads the list with it. */
    public final void search(String text) {
        loadFollowers(text);
    }
}
