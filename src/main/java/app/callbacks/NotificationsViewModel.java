/*
 * Loads the user's notifications from the server into a LiveData, lazily. The first call to
 * getNotifications creates the LiveData and a CallbackHandler, reads the stored token and sends
 * the request. Later calls return the same LiveData without another request. loadNotifications
 * needs that setup first, since it reads client and token.
 */
package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dialog.CallbackHandler;
import app.tracking2.AppLog;
import app.tracking2.MultiTypeHandler;

import app.prefs.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationsViewModel extends AndroidViewModel {

    public MutableLiveData notifications;
    public CallbackHandler client;
    public String token;
    public SharedPreferences prefs;
    public final Application app;

    public NotificationsViewModel(Application application) {
        super(application);
        this.app = application;
    }

    public final MutableLiveData getNotifications() {
        AppLog.log("notmod",4,"load from server 52 load");
        // Only the first call sets things up; calling loadNotifications before this would use a
        // null client.
        if (notifications == null) {
            AppLog.log("notmod",4,"load from server 53 load");
            notifications = new MutableLiveData();
            client = new CallbackHandler(app);
            prefs= PreferencesHelper.getPreferences(app);
            token = prefs.getString("token", "");
            String userstring = prefs.getString("username", "");
            // The first load sends an empty search string.
            loadNotifications("");
        }
        return notifications;
    }


    public final void loadNotifications(String search) {
        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> item = new HashMap<>();

        // The stored token goes under id_user; when none is stored it is sent as an empty string.
        item.put("id_user", token);
        item.put("search", search);
        item.put("friend", "");

        item.put("psw", "YOUR_API_PASSWORD");

        list.add(item);

        // The body is an object holding an array with this single map under the key send665.
        JSONArray jArray = new JSONArray(list);
        JSONObject jobject = new JSONObject();
        try {
            jobject.put("send665", jArray);
        } catch (Exception e) {}
        jobject.toString();

        // Nothing is posted to notifications in this method; the reply goes to a MultiTypeHandler
        // built with this view model and code 6.
        client.enqueueBearerRequest(
                app,
                jobject,
                "https://api.server.example/getnotifications.php",
                new MultiTypeHandler<>(this, 6)
        );
    }

}
