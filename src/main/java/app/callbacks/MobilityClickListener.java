/*
 * Handles the clicks of the Mobility screen, with kind choosing the action: mic recording, map
 * layer choice, the chronometer, the menu panel, the drawer, and navigation through
 * preferenceStore. Toggle state is kept in view tags ("0" or "1") and in fields of the Mobility
 * fragment, so each click reads the state left by the previous one. The chronometer start branch
 * stores its MobilityUpdater in mobility.updateRunnable, and the stop branch removes that same
 * runnable from uiHandler.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.Mobility;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import androidx.appcompat.app.AppCompatActivity;
import app.maps.MapLayerLoader;
import app.ui.AudioPlayer;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class MobilityClickListener implements View.OnClickListener {
    public final int kind;
    public final Mobility mobility;

    public MobilityClickListener(Mobility mobility, int i) {
        this.kind = i;
        this.mobility = mobility;
    }

    @Override
    public final void onClick(View view) {
        Mobility mobility = this.mobility;
        switch (this.kind) {
            case 0:
                // The mic tag is "0" when idle and "1" while recording. The tag must be set before
                // the first click, since a null tag throws here.
                if (mobility.binding.micButton.getTag().equals("0")) {
                    mobility.binding.micButton.setImageResource(R.drawable.ic_micoff);
                    Mobility.startRecording(mobility);
                    mobility.binding.micButton.setTag("1");
                    return;
                }
                mobility.binding.micButton.setImageResource(R.drawable.ic_mico);
                mobility.binding.micButton.setTag("0");
                Mobility.stopRecording(mobility, mobility.followName);
                return;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("playername", mobility.followName);
                mobility.preferenceStore.navigate(R.id.nav_settinguser, bundle);
                return;
            case 2:
                View frantema = mobility.binding.themePanel;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. A panel in any other state,
                // such as INVISIBLE, counts as hidden and is shown.
                if (frantema.getVisibility() == 0) {
                    frantema.setVisibility(8);
                    return;
                }
                frantema.setVisibility(0);
                return;
            case 3:
                mobility.preferenceStore.navigate(R.id.nav_settings, null);
                return;
            case 4:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("idroute", mobility.selectedIndex);
                mobility.preferenceStore.navigate(R.id.nav_trackmap, bundle2);
                return;
            case 5:
                mobility.getClass();
                try {
                    new MapLayerLoader(mobility.getActivity(), mobility.googleMap).load();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e2) {
                    e2.printStackTrace();
                }
                return;
            case 6:
                // Tag "0" means the layer picker is closed: the click opens it by showing the
                // three map-type buttons. A second click closes it through hideStatsViews.
                if (mobility.binding.mapLayersButton.getTag().equals("0")) {
                    mobility.binding.mapLayersButton.setTag("1");
                    mobility.binding.mapStandardButton.setVisibility(0);
                    mobility.binding.mapHybridButton.setVisibility(0);
                    mobility.binding.mapTerrainButton.setVisibility(0);
                    return;
                } else {
                    mobility.binding.mapLayersButton.setTag("0");
                    mobility.hideStatsViews();
                    return;
                }
            case 7:
                // Cases 7, 8 and 9 pair frameCount 2, 3 and 4 with map types 1, 4 and 3. Each
                // resets the layers tag to "0", so the next layers click opens the picker again.
                mobility.frameCount = 2;
                mobility.googleMap.setMapType(1);
                mobility.binding.mapLayersButton.setTag("0");
                mobility.hideStatsViews();
                return;
            case 8:
                mobility.frameCount = 3;
                mobility.googleMap.setMapType(4);
                mobility.binding.mapLayersButton.setTag("0");
                mobility.hideStatsViews();
                return;
            case 9:
                mobility.frameCount = 4;
                mobility.googleMap.setMapType(3);
                mobility.binding.mapLayersButton.setTag("0");
                mobility.hideStatsViews();
                return;
            case 10:
                // Starting posts a new MobilityUpdater after updateIntervalMs and keeps it in
                // updateRunnable. The stop branch needs that reference to cancel the pending post.
                if (!mobility.chronoStarted) {
                    mobility.binding.chronoButton.setImageDrawable(ResourcesCompat.getDrawable(mobility.getContext().getResources(), R.drawable.selectriple, null));
                    mobility.chronoStarted = true;
                    mobility.lastSpeed = 0.0d;
                    mobility.uiHandler.postDelayed(mobility.updateRunnable = new MobilityUpdater(mobility, 0), mobility.updateIntervalMs);
                    ((MainActivity) mobility.getActivity()).startLocationService(false);
                    return;
                } else {
                    mobility.chronoStarted = false;
                    // The flag is written with apply(), which commits to disk asynchronously; the
                    // in-memory chronoStarted is already false.
                    SharedPreferences.Editor editor = mobility.prefs.edit();
                    editor.putBoolean("chronostarted", false);
                    editor.apply();
                    // If fine location is granted, the location layer is enabled only when the map
                    // exists. Otherwise permission is requested, which needs the context to be an
                    // AppCompatActivity.
                    if (ContextCompat.checkSelfPermission(mobility.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        if (mobility.googleMap != null) {
                            mobility.googleMap.setMyLocationEnabled(true);
                        }
                    } else {
                        AudioPlayer.requestLocationPermission((AppCompatActivity) mobility.getContext());
                    }
                    try {
                        // If the location permission is missing, getLastLocation throws
                        // SecurityException, which is ignored here, so the button image is still
                        // reset and the updater is still cancelled.
                        mobility.locationClient.getLastLocation().addOnCompleteListener(mobility.getActivity(), new MobilityLocationListener(mobility));
                    } catch (SecurityException e3) {
                    }
                    mobility.binding.chronoButton.setImageDrawable(ResourcesCompat.getDrawable(mobility.getContext().getResources(), R.drawable.selectdouble, null));
                    mobility.uiHandler.removeCallbacks(mobility.updateRunnable);
                    return;
                }
            case 11:
                mobility.binding.menuPanel.setVisibility(8);
                mobility.binding.menuButton.setVisibility(0);
                return;
            case 12:
                mobility.binding.menuPanel.setVisibility(0);
                mobility.binding.menuButton.setVisibility(8);
                new ArrayList<>();
                mobility.viewModel.getLiveTrackRoutes().observe(mobility.getViewLifecycleOwner(), new MobilityObserver(mobility, 6));
                return;
            case 13:
                mobility.binding.menuPanel.setVisibility(8);
                mobility.binding.menuButton.setVisibility(0);
                // Tracks are reloaded only when the map exists and mode is outside 30 to 32.
                // Example: mode 31 loads nothing here, and mode 12 loads both tracks and drone
                // data.
                if (mobility.googleMap != null && (mobility.mode < 30 || mobility.mode > 32)) {
                    mobility.loadTracks(mobility.todayStartMillis);
                }
                if (mobility.mode == 12) {
                    mobility.loadDroneData();
                }
                return;
            case 14:
                ((MainActivity) mobility.getActivity()).toggleDrawer();
                return;
            case 15:
                mobility.preferenceStore.navigate(R.id.output, null);
                return;
            case 16:
                Bundle bundle3 = new Bundle();
                mobility.preferenceStore.navigate(R.id.nav_tracks, bundle3);
                return;
            case 17:
                new Bundle();
                // Kinds 17 and 18 both navigate to nav_map with no arguments.
                mobility.preferenceStore.navigate(R.id.nav_map, null);
                return;
            case 18:
                new Bundle();
                mobility.preferenceStore.navigate(R.id.nav_map, null);
                return;
            default:
                // The default kind only flips the toggle icon's tag between "1" and "0"; nothing
                // else reads or changes here.
                if (((ImageView) mobility.binding.controlsBar.toggleIcon).getTag().equals("1")) {
                    ((ImageView) mobility.binding.controlsBar.toggleIcon).setTag("0");
                    return;
                } else {
                    ((ImageView) mobility.binding.controlsBar.toggleIcon).setTag("1");
                    return;
                }
        }
    }
}
