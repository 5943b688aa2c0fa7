package app.callbacks;

import android.os.RemoteException;

import app.errors.WrappedException;
import app.maps.PolylineHolder;

import java.util.Iterator;

/**
 * Library internals removed from CheckChangeListener when it was pointed at the public API
 * (Polyline.remove() of play-services-maps): the polyline delegate's binder call with its
 * RemoteException wrapping, once inlined in the map-clearing branch of onCheckedChanged. Kept here
 * unchanged, out of the build (GUIDE rule 5).
 */
public final class CheckChangeListenerLibraryParts {

    // From onCheckedChanged: removing each drawn polyline.
    public final void removePolylines(Iterator it) {
                        while (it.hasNext()) {
                            PolylineHolder polylineHolder = (PolylineHolder) it.next();
                            polylineHolder.getClass();
                            try {
                                polylineHolder.polyline.zzp();
                            } catch (RemoteException e) {
                                // A RemoteException from the map is wrapped as unchecked and ends
                                // the loop. Polylines not yet removed stay in the list.
                                throw new WrappedException(8, e);
                            }
                        }
    }
}
