/*
 * Handles clicks for several unrelated screens, picking its action from the integer `value` fixed
 * at construction. `target` and `payload` hold the objects that action needs and are cast to the
 * expected types only when the click arrives, so a wrong pairing fails with a ClassCastException
 * at click time. Cases 0–4 close a dialog and then navigate, go back, exit the app or release a
 * recorder. Case 5 applies a picked country to the sign-in form and rebuilds the region list, case
 * 6 starts an activity, and any other value shows a station on the community map.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.PhotoListAdapter;
import app.country.CityStore;
import app.country.Country;
import app.country.CountryAdapter;
import app.countrypicker.CountryPickerDialog;
import app.country.Region;
import app.country.RegionStore;
import app.tracking2.MultiTypeHandler;
import app.tracking2.StationData;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.FoodNewFragment;
import com.branotec.movecoin2.ui.Home2Game;
import com.branotec.movecoin2.ui.Mobility;
import com.branotec.movecoin2.ui.SatorStoreFragment;
import com.branotec.movecoin2.ui.SigninFragment;
import com.branotec.movecoin2.ui.Statistics_community;
import com.branotec.movecoin2.ui.StoricoNewDayFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * A Dialog for cases 0–4, the picked Country for case 5, the starting Context for case 6 and
     * the StationData for the default branch.
     */
    public final Object payload;
    /**
     * The screen or adapter the action works on, except in case 6, where it holds the Intent to
     * start.
     */
    public final Object target;
    /**
     * Values 0–6 have their own branches; every other value, including the 7 set by the station
     * constructor, takes the default branch.
     */
    public final int value;

    /**
     * The caller must pair the value with objects of exactly the types that branch casts to.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.value = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.value) {
            case 0:
                Dialog dialog = (Dialog) this.payload;
                FoodNewFragment foodNewFragment = (FoodNewFragment) this.target;
                dialog.cancel();
                foodNewFragment.navController.navigate(2131361933, null);
                return;
            case 1:
                ((Dialog) this.payload).cancel();
                // The activity is reached through the callback's own target, a Home2Game fragment,
                // so that fragment must still be attached; a detached fragment's getActivity()
                // returns null.
                MainActivity activity = (MainActivity) ((Home2Game) ((HomeBackCallback) this.target).target).getActivity();
                // The receiver is unregistered before the task ends, so the local broadcast
                // manager no longer holds it.
                if (activity.transitionsReceiver != null) {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.transitionsReceiver);
                }
                activity.finishAndRemoveTask();
                return;
            case 2:
                MediaRecorder mediaRecorder = ((Mobility) this.target).recorder;
                // The recorder may never have been created; after release it must not be used
                // again.
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                }
                ((Dialog) this.payload).cancel();
                return;
            case 3:
                ((Dialog) this.payload).cancel();
                ((SatorStoreFragment) this.target).viewHolder.navigateUp();
                return;
            case 4:
                ((Dialog) this.payload).cancel();
                ((StoricoNewDayFragment) this.target).locationClient.navigate(2131362012, null);
                return;
            case 5:
                // The adapter leads to the picker dialog, and its listener is the sign-in form;
                // with no listener only the dismiss at the end runs.
                CountryPickerDialog pickerDialog = ((CountryAdapter) this.target).dialog;
                SigninFragment signinFragment = pickerDialog.listener;
                if (signinFragment != null) {
                    TextView textView2 = signinFragment.cityLabel;
                    Country country = (Country) this.payload;
                    textView2.setText(country.name);
                    // Kept in a static field that the region loop below compares each region's
                    // countryId against.
                    SigninFragment.lastRequestCode = country.id;
                    // Both shared stores are emptied so regions and cities of a previously picked
                    // country don't remain.
                    RegionStore.regions.clear();
                    CityStore.cities.clear();
                    signinFragment.continueButton.setVisibility(0);
                    signinFragment.errorText.setVisibility(0);
                    signinFragment.errorText.setText("Region");
                    signinFragment.hintText.setText("City");
                    signinFragment.stateLabel.setText("Country code: " + country.code);
                    String dialCode = country.dialCode;
                    signinFragment.countryLabel.setText("Country dial code: " + dialCode);
                    signinFragment.zipLabel.setText("Country currency: " + country.currency);
                    signinFragment.hostedDomain = country.name;
                    signinFragment.sessionId = dialCode;
                    dialCode.replace("+", "");
                    // parseInt accepts a leading plus, so a dial code of "+44" yields 44 and "+39"
                    // yields 39, and the check below replaces those two.
                    int dialNumber = Integer.parseInt(signinFragment.sessionId);
                    // Italy and the UK are identified by their own codes instead of the dial code
                    if (dialNumber != 39) {
                        if (dialNumber == 44) {
                            signinFragment.sessionId = "826";
                        }
                    } else {
                        signinFragment.sessionId = "ITA";
                    }
                    // Copies each entry of the static stateList whose countryId equals the picked
                    // id into RegionStore.regions as a new Region carrying only name and
                    // countryId. For example, with three states of which two match, regions ends
                    // up holding those two in stateList order.
                    for (int i = 0; i < SigninFragment.stateList.size(); i++) {
                        signinFragment.getContext();
                        List asList = Arrays.asList((Region[]) RegionStore.regions.toArray(new Region[0]));
                        new ArrayList(asList);
                        Region region = new Region();
                        if (((Region) SigninFragment.stateList.get(i)).countryId == SigninFragment.lastRequestCode) {
                            ((Region) SigninFragment.stateList.get(i)).getClass();
                            region.name = ((Region) SigninFragment.stateList.get(i)).name;
                            region.countryId = ((Region) SigninFragment.stateList.get(i)).countryId;
                            RegionStore.regions.add(region);
                        }
                    }
                }
                // Runs whether or not a listener was set, so the picker always closes.
                pickerDialog.dismiss();
                return;
            case 6:
                try {
                    ((Context) this.payload).startActivity((Intent) this.target);
                    return;
                } catch (ActivityNotFoundException e) {
                    return;
                }
            default:
                PhotoListAdapter photoListAdapter = (PhotoListAdapter) this.target;
                photoListAdapter.getClass();
                // The adapter's formatter must be a UserSelectionListener; its screen field is the
                // community statistics fragment that owns the map.
                UserSelectionListener userSelectionListener = (UserSelectionListener) photoListAdapter.formatter;
                Statistics_community statistics_community = userSelectionListener.screen;
                ((ConstraintLayout) statistics_community.binding.listLayout).setVisibility(8);
                ((FrameLayout) statistics_community.binding.mapLayout).setVisibility(0);
                StationData stationData = (StationData) this.payload;
                double latitude = stationData.latitude;
                double longitude = stationData.longitude;
                LatLng latLng = new LatLng(latitude, longitude);
                // A fully transparent background, so the marker shows only the inflated layout
                // with the station's username.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                Context context = statistics_community.getContext();
                com.google.maps.android.ui.IconGenerator bubbleView = new com.google.maps.android.ui.IconGenerator(context);
                bubbleView.setBackground(colorDrawable);
                View inflate = View.inflate(statistics_community.getContext(), 2131558462, null);
                ((TextView) inflate.findViewById(2131362988)).setText(stationData.username);
                bubbleView.setContentView(inflate);
                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                markerOptions.position(latLng);
                // makeIcon renders the bubble view to a bitmap, which becomes the marker icon.
                markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bubbleView.makeIcon()));
                com.google.android.gms.maps.model.Marker marker = statistics_community.googleMap.addMarker(markerOptions);
                marker.getClass();
                // The StationData is tagged on the marker so a marker-click handler can get the
                // station back from it.
                marker.setTag(stationData);
                // Centres on the station at zoom level 13.
                statistics_community.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 13.0f));
                ((EditText) statistics_community.binding.searchInput).setVisibility(8);
                com.google.maps.android.collections.MarkerManager.Collection markerCollection = statistics_community.clusterRenderer;
                // Earlier markers in the collection are cleared, so this station's marker is the
                // only one the collection adds.
                if (markerCollection != null) {
                    markerCollection.clear();
                }
                com.google.maps.android.collections.MarkerManager.Collection clusterRenderer = statistics_community.clusterRenderer;
                clusterRenderer.addMarker(markerOptions);
                // Marker clicks then go to a MultiTypeHandler in mode 9, which receives the same
                // selection listener.
                statistics_community.googleMap.setOnMarkerClickListener(new MultiTypeHandler(userSelectionListener, 9));
                return;
        }
    }

    /**
     * Fixes case 6: the intent is started from the given context.
     */
    public ActionClickListener(Context context, Intent intent) {
        this.value = 6;
        this.payload = context;
        this.target = intent;
    }

    /**
     * Fixes value 7, so the click takes the default branch and places this station on the map.
     */
    public ActionClickListener(PhotoListAdapter photoListAdapter, StationData stationData, int i) {
        this.value = 7;
        this.target = photoListAdapter;
        this.payload = stationData;
    }
}
