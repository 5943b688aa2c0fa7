/*
 * Supplies the views for a marker's info window, which MapCallbackStub wraps and returns to the
 * caller.
 */
package app.dispatch2;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface InfoWindowAdapter
{
	View getInfoWindow(Marker marker);

	View getInfoContents(Marker marker);
}
