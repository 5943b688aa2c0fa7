/*
 * Called by MapCallbackStub with the Marker it decodes from a code 1 transaction.
 */
package app.dispatch2;

import com.google.android.gms.maps.model.Marker;

public interface InfoWindowClickListener
{
	void onInfoWindowClick(Marker marker);
}
