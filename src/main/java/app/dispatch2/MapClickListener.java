/*
 * Receives the LatLng that MapCallbackStub decodes from a map-click transaction.
 */
package app.dispatch2;

import com.google.android.gms.maps.model.LatLng;

public interface MapClickListener
{
	void onMapClick(LatLng latLng);
}
