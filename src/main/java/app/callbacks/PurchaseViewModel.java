/*
 * Prepares the purchase screen's requests and sends transactions to the server. The constructor
 * sets up a request handler bound to the app's preferences. sendTransaction posts one record, and
 * PurchaseResponseHandler handles the reply with the amount passed along.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.prefs.PreferencesHelper;
import app.location.LocationHelper;
import app.dialog.CallbackHandler;

public final class PurchaseViewModel extends AndroidViewModel {
    public MutableLiveData result;
    public final MutableLiveData<Double> selectedAmount = new MutableLiveData<>();
    public final Application application;
    public final LocationHelper storage;
    public final CallbackHandler requestQueue;

    public PurchaseViewModel(Application application) {
        super(application);
        this.application = application;
        storage = new LocationHelper(application);
        CallbackHandler r = new CallbackHandler(16);
        r.target = PreferencesHelper.getPreferences(application);
        this.requestQueue = r;
    }

    /**
     * The body wraps a single map of user id, amount and type 1 in an array under the key
     * "rou654", for example {"rou654":[{"id_user":7,"amount":5.0,"typetr":1}]}. Key order inside
     * the map may vary, since HashMap keeps none.
     */
    public final void sendTransaction(int tokenCodtr, double amount) {
        List listMap = new ArrayList();//creo lista di hashmap
        HashMap eleMap = new HashMap<>();//creo hashmap livello 1
        eleMap.put("id_user",tokenCodtr);
        eleMap.put("amount",amount);
        eleMap.put("typetr",1);

        listMap.add(eleMap);//la aggiungo alla lista
        JSONArray jsonArray = new JSONArray(listMap);//prendo json array che contiene tutti punti

        JSONObject jsonObject = new JSONObject();//creo json object che conterrà l'array
        try {
            jsonObject.put("rou654",jsonArray);
        } catch (Exception eccezione) {

        }
        jsonObject.toString();
        this.requestQueue.sendRequest(application, jsonObject, "https://api.tracker.example/insertransazioni.php", new PurchaseResponseHandler(this,amount));//creo nuova classe x avviare richiesta API

    }

}
