package app.callbacks;

import android.os.RemoteException;

import com.branotec.movecoin2.ui.Statistics_community;

import java.util.ArrayList;

/**
 * Library internals removed from UserSelectionListener when it was pointed at the public API
 * (Polyline.remove() of play-services-maps): the polyline delegate's binder call with its
 * RemoteException wrapping, once inlined in the deselect branch. Kept here unchanged, out of the
 * build (GUIDE rule 5).
 */
public final class UserSelectionListenerLibraryParts {

    // From the deselect branch: removing each drawn polyline.
    public final void removePolylines(Statistics_community screen) {
                       for (f4.q_2 path : (ArrayList<f4.q_2>) screen.polylines) {
                           try {
                               path.a.zzp();
                           } catch (RemoteException e) {
                               // Rethrowing stops removal midway, so screen.polylines is then not
                               // cleared.
                               throw new H2.H_2(8, e);
                           }
                       }
    }
}
