/*
 * Turns the server's cluster response into follower markers and team segments on the Mobility
 * screen, and centres that screen's map when a location task finishes. onResponse refills the
 * pendingTracks and followers lists and appends to segments and markers. It then hands segments to
 * a ClusterManager rendered with ChatBubbleHolder and fits the camera to the manager positions it
 * collected. onComplete moves the camera to a pending start point, the fetched location or the
 * fallback currentLatLng. Both callbacks read and write Mobility fields directly, so the
 * fragment's map and preferences must be set up before either one runs.
 */
package app.callbacks;

import android.location.Location;
import android.widget.Toast;

import com.branotec.movecoin2.ui.Mobility;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ChatBubbleHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.clustering.ClusterManager;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLngBounds;
import app.followers.ChatUser;
import app.followers.MarkerItem;
import app.listeners.ClusterResponseListener;

public final class MobilityClusterHandler
implements ClusterResponseListener,
OnCompleteListener {
    public final Mobility mobility;

    public MobilityClusterHandler(Mobility mobility) {
        this.mobility = mobility;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Mobility mobility = this.mobility;
        // A response that arrives after the fragment is detached is dropped before any list or map
        // is touched.
        if (mobility.getActivity() == null) {
            return;
        }
        try {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            int error = jsonObject.getInt("error");
            ArrayList segments = mobility.segments;
            // Counts the points given to boundsBuilder. build() throws on an empty builder, so the
            // camera is only animated when this is above zero.
            int included = 0;
            // Only error 0 rebuilds the lists; -2 shows a toast and other codes do nothing here.
            // In every case the cluster manager below is still refreshed with whatever segments
            // already holds.
            if (error != 0) {
                if (error == -2) {
                    Toast.makeText(mobility.getContext(), "server error 4532", 1).show();
                }
            } else {
                // pendingTracks and followers are emptied on each response, but segments and
                // markers are only appended to, so they keep what earlier responses added.
                if (mobility.pendingTracks != null) {
                    mobility.pendingTracks.clear();
                } else {
                    mobility.pendingTracks = new ArrayList<>();
                }
                if (mobility.followers != null) {
                    mobility.followers.clear();
                } else {
                    mobility.followers = new ArrayList<>();
                }
                JSONArray cluster = jsonObject.getJSONArray("cluster");
                // team name and manager carry over to later entries that leave them null
                String manager = "";
                String teamName = "";
                for (int i = 0; i < cluster.length(); ++i) {
                    JSONObject entry = cluster.getJSONObject(i);
                    String username = entry.getString("username");
                    String city;
                    if (!entry.isNull("city")) {
                        city = entry.getString("city");
                    } else {
                        city = "";
                    }
                    if (!entry.isNull("nazione")) {
                        entry.getString("nazione");
                    }
                    double latitude = entry.getDouble("latitude");
                    double longitude = entry.getDouble("longitude");
                    double managerLat = entry.getDouble("manlat");
                    double managerLng = entry.getDouble("manlong");
                    // Missing activity values count as 0.0. A missing latitude or manager
                    // coordinate makes getDouble throw, which ends the loop in the catch below and
                    // leaves the lists partly filled.
                    double walkValue = !entry.isNull("valuewalk") ? entry.getDouble("valuewalk") : 0.0;
                    double runValue = !entry.isNull("valuerun") ? entry.getDouble("valuerun") : 0.0;
                    double bikeValue = !entry.isNull("valuebike") ? entry.getDouble("valuebike") : 0.0;
                    if (!entry.isNull("id_team")) {
                        entry.getInt("id_team");
                    }
                    if (!entry.isNull("teamname")) {
                        teamName = entry.getString("teamname");
                    }
                    if (!entry.isNull("manager")) {
                        manager = entry.getString("manager");
                    }
                    LatLng managerPosition;
                    // A manager position needs both coordinates non-zero; otherwise it falls back
                    // to (0, 0).
                    if (managerLat != 0.0 && managerLng != 0.0) {
                        managerPosition = new LatLng(managerLat, managerLng);
                    } else {
                        managerPosition = new LatLng(0.0, 0.0);
                    }
                    // An entry whose own latitude or longitude is exactly 0 is skipped, though its
                    // team name and manager have already been taken for the entries after it.
                    if (latitude == 0.0 || longitude == 0.0) continue;
                    LatLng position = new LatLng(latitude, longitude);
                    MarkerItem markerItem = new MarkerItem(username, position, city, manager, teamName);
                    ChatUser chatUser = new ChatUser(username, city, position, walkValue, runValue, bikeValue, teamName, manager, managerPosition);
                    mobility.pendingTracks.add(markerItem);
                    mobility.followers.add(chatUser);
                    ArrayList markers = mobility.markers;
                    // The test uses the raw array index, so only entry 0 opens a segment without
                    // comparison, and its manager position enters the bounds even when it is (0,
                    // 0). If entry 0 was skipped, later entries add a segment only when markers
                    // already holds an item.
                    if (i == 0) {
                        segments.add(new MarkerItem(teamName, managerPosition, city, manager, teamName));
                        markers.add(chatUser);
                        boundsBuilder.include(new LatLng(managerLat, managerLng));
                        included++;
                    } else {
                        int size = markers.size();
                        if (size > 0) {
                            size--;
                            // A new segment is added only when the team name differs from the
                            // groupId of the last ChatUser in markers. Consecutive entries that
                            // match it add nothing to segments or markers.
                            if (!((ChatUser) markers.get(size)).groupId.equals(teamName)) {
                                // Only latitudes are compared. Example: last group at 45.0 and
                                // this manager at 45.0 give a segment at 45.0005 with the
                                // manager's longitude.
                                double lastLat = ((ChatUser) markers.get(size)).groupPosition.latitude;
                                double currentLat = managerPosition.latitude;
                                // nudge a marker that would sit exactly on the previous one
                                LatLng segmentPosition = lastLat == currentLat ? new LatLng(currentLat + 0.0005, managerPosition.longitude) : managerPosition;
                                segments.add(new MarkerItem(teamName, segmentPosition, city, manager, teamName));
                                markers.add(chatUser);
                                if (managerLat != 0.0 && managerLng != 0.0) {
                                    boundsBuilder.include(new LatLng(managerLat, managerLng));
                                    included++;
                                }
                            }
                        }
                    }
                }
            }
            // An existing cluster manager is cleared and re-rendered; otherwise a new one is
            // created on the fragment's map. Both paths add all of segments and call cluster(), so
            // the map shows every segment collected so far, not only this response's.
            ClusterManager clusterManager = mobility.clusterManager;
            if (clusterManager != null) {
                clusterManager.clearItems();
                mobility.clusterManager.cluster();
                mobility.prefs.getBoolean("segui", false);
                mobility.clusterManager.setRenderer(new ChatBubbleHolder(mobility.getActivity(), mobility.googleMap, mobility.clusterManager, 2));
                mobility.clusterManager.addItems(segments);
                mobility.clusterManager.cluster();
                String.valueOf(System.currentTimeMillis());
            } else {
                mobility.clusterManager = new ClusterManager(mobility.getActivity(), mobility.googleMap);
                mobility.clusterManager.setRenderer(new ChatBubbleHolder(mobility.getActivity(), mobility.googleMap, mobility.clusterManager, 2));
                mobility.clusterManager.addItems(segments);
                mobility.clusterManager.cluster();
            }
            if (included > 0) {
                // 30 is the padding in pixels kept between the bounds and the map edges.
                com.google.android.gms.maps.CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30);
                mobility.googleMap.animateCamera(update);
            }
        }
        catch (JSONException ignored) {
        }
    }

    @Override
    public void onComplete(Task task) {
        // A failed task centres on currentLatLng. A successful task with a null location leaves
        // the camera where it is.
        boolean successful = task.isSuccessful();
        Mobility mobility = this.mobility;
        if (successful) {
            mobility.lastLocation = (Location) task.getResult();
            Location location = mobility.lastLocation;
            if (location != null) {
                double startLat = mobility.startLat;
                // A pending start point needs both coordinates non-zero. It is marked and shown at
                // zoom 14, then reset to 0.0 so a later location result does not reuse it.
                if (startLat != 0.0) {
                    double startLng = mobility.startLng;
                    if (startLng != 0.0) {
                        Mobility.addStartMarker(mobility, startLat, startLng);
                        mobility.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mobility.startLat, mobility.startLng), 14.0F));
                        mobility.startLat = 0.0;
                        mobility.startLng = 0.0;
                        return;
                    }
                }
                // Without a start point the camera goes to the fetched location at defaultZoom.
                mobility.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), mobility.lastLocation.getLongitude()), mobility.defaultZoom));
            }
        } else {
            mobility.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mobility.currentLatLng, mobility.defaultZoom));
        }
    }

    /**
     * Network failures of the cluster request leave the map and lists unchanged.
     */
    @Override
    public void onError(VolleyError networkError) {
    }
}
