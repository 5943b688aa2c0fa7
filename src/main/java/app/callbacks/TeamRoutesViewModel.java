/*
 * Turns a server JSON reply into a list of TeamEntry objects and publishes it through the routes
 * LiveData. consume is the JsonConsumer callback. A reply with error 0 is parsed field by field
 * into entries, error -1 publishes null, and any other code publishes nothing. consume reads only
 * the response and routes.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dialog.CallbackHandler;
import app.tracking2.AppLog;
import app.tracking2.TeamEntry;

import app.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**
  * routes is not created in the constructor. It must be assigned before consume runs.
  */
 public final class TeamRoutesViewModel extends AndroidViewModel implements JsonConsumer {

    // LiveData holds the UI state (list of routes)
    public MutableLiveData<List<TeamEntry>> routes;

    public final LocationHelper session;
    public CallbackHandler requestHandler;

   public String token;

   public String searchQuery = "";

    public final Application application;

    public TeamRoutesViewModel(Application app) {
        super(app); // Required for AndroidViewModel
        session = new LocationHelper(app);
        application = app;
    }

    @Override // app.callbacks.JsonConsumer
    public final void consume(JSONObject response) {
        try {
            // A missing or non-integer error key throws JSONException, which the catch below
            // takes, leaving routes unchanged.
            int error = response.getInt("error");

            // setValue requires the main thread, so consume must be called there.
            if (error == 0) {
                List<TeamEntry> items = new ArrayList<>();
                AppLog.log("folo1", 4, "114 respo: " + response);

                // A missing routes array also ends in the catch; entries parsed before a bad item
                // are dropped, since setValue is only reached after the loop.
                JSONArray jsonItems = response.getJSONArray("routes");
                for (int i = 0; i < jsonItems.length(); i++) {
                    JSONObject jsonItem = jsonItems.getJSONObject(i);
                    TeamEntry item = new TeamEntry();

                    // isNull is true for an absent key as well as a JSON null, so each field falls
                    // back to "", 0 or 0.0 in both cases; an item {"teamname":"A"} gets tournament
                    // name "", id 0 and score 0.0.
                    if (!jsonItem.isNull("torneo"))
                        item.setTournamentname(jsonItem.getString("torneo"));
                    else
                        item.setTournamentname("");

                    if (!jsonItem.isNull("id_torneo"))
                        item.setIdTournament(jsonItem.getInt("id_torneo"));
                    else
                        item.setIdTournament(0);

                    if (!jsonItem.isNull("nazione"))
                        item.setNazione(jsonItem.getString("nazione"));
                    else
                        item.setNazione("");

                    if (!jsonItem.isNull("teamname"))
                        item.setTeamname(jsonItem.getString("teamname"));
                    else
                        item.setTeamname("");

                    if (!jsonItem.isNull("id_team"))
                        item.setId_team(jsonItem.getInt("id_team"));
                    else
                        item.setId_team(0);

                    if (!jsonItem.isNull("id_role"))
                        item.setId_role(jsonItem.getInt("id_role"));
                    else
                        item.setId_role(0);

                    // scorelive and bid are read as doubles, the other numbers as ints; getInt on
                    // a value such as 3.7 gives 3.
                    if (!jsonItem.isNull("scorelive"))
                        item.setScore(jsonItem.getDouble("scorelive"));
                    else
                        item.setScore(0.0);

                    if (!jsonItem.isNull("posizionelive"))
                        item.setRanking(jsonItem.getInt("posizionelive"));
                    else
                        item.setRanking(0);

                    if (!jsonItem.isNull("manager"))
                        item.setManager(jsonItem.getString("manager"));
                    else
                        item.setManager("");

                    if (!jsonItem.isNull("bid"))
                        item.setBid(jsonItem.getDouble("bid"));
                    else
                        item.setBid(0.0);

                    // Entries keep the order of the JSON array.
                    items.add(item);
                }

                // Update the LiveData object.
                routes.setValue(items);

            } else if (error == -2) {
            } else if (error == -1) {
                // null marks an error response for observers
                routes.setValue(null);
            }

        } catch (JSONException e) {
            // A malformed reply ends here with nothing published, so observers keep their last
            // value.
            e.getMessage();
        }
    }



   }
