/*
 * Receives a GoogleMap once MapReadyStub has wrapped the delegate it was given.
 */
package app.dispatch2;

import com.google.android.gms.maps.GoogleMap;

public interface MapReadyListener
{
	void onMapReady(GoogleMap map);
}
