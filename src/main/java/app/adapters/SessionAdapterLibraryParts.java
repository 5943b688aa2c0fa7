package app.adapters;

import android.os.StrictMode;

import app.dispatch2.MapDelegate;
import app.dispatch2.MapLifecycleHelper;
import app.lifecycle.CreateStep;
import app.lifecycle.IFragmentWrapper;
import app.lifecycle.LifecycleFallback;

import com.google.android.gms.maps.MapView;

/**
 * Library internals removed from SessionAdapter when it was pointed at the public API
 * (MapView.onCreate(null) and MapView.getMapAsync of play-services-maps): MapView's create step
 * on its lifecycle delegate under a permissive thread policy, the fallback view, the main-thread
 * check and the queueing of the map callback, once inlined in onBindViewHolder. Kept here
 * unchanged, out of the build (GUIDE rule 5).
 */
public final class SessionAdapterLibraryParts {

    // From onBindViewHolder, for a row with a MapView.
    public final void createMapView(MapView mapView, MapViewHolder mapViewHolder) {
            MapLifecycleHelper delegate = mapView.a;
            // The old policy is kept so that the finally block restores it even if the create step
            // throws.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            StrictMode.ThreadPolicy tempPolicy = new StrictMode.ThreadPolicy.Builder(oldPolicy).permitAll().build();
            StrictMode.setThreadPolicy(tempPolicy);
            // Creates the map view's delegate with a permissive thread policy
            try {
                delegate.getClass();
                delegate.dispatchStep(null, new CreateStep(delegate, null));
                IFragmentWrapper host = delegate.lifecycleDelegate;
                if (host == null) {
                    LifecycleFallback.showFallback(mapView);
                }
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
            com.google.android.gms.common.internal.O_2.e("getMapAsync() must be called on the main thread");
            IFragmentWrapper lifecycleState = delegate.lifecycleDelegate;
            // If the delegate has no lifecycle host yet, the holder is queued in pendingCallbacks
            // instead of requesting the map now.
            if (lifecycleState != null) {
                ((MapDelegate) lifecycleState).getMapAsync(mapViewHolder);
            } else {
                delegate.pendingCallbacks.add(mapViewHolder);
            }
    }
}
