package app.callbacks;

import android.os.RemoteException;

import app.tracking2.StationData;
import com.branotec.movecoin2.ui.Statistics_community;

/**
 * Library internals removed from ActionClickListener when it was pointed at the public API
 * (Marker.setTag of play-services-maps, MarkerManager.Collection.addMarker of android-maps-utils):
 * the marker delegate's binder call with its RemoteException wrapping and the collection's
 * add-marker body, once inlined in the default kind of onClick. Kept here unchanged, out of the
 * build (GUIDE rule 5).
 */
public final class ActionClickListenerLibraryParts {

    // From onClick, default kind: the station marker.
    public final void tagStationMarker(f4.j_2 marker, StationData stationData, Statistics_community statistics_community, f4.k_2 markerOptions) {
                try {
                    marker.a.zzz(new M3.d_2(stationData));
                    p6.d_2 clusterRenderer = statistics_community.clusterRenderer;
                    clusterRenderer.a(((h1.e_2) clusterRenderer.f.a).c(markerOptions));
                } catch (RemoteException e2) {
                    throw new H2.H_2(8, e2);
                }
    }
}
