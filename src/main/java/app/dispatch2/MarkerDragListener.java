/*
 * Drag callbacks. MapCallbackStub routes codes 1, 2 and 3 to start, drag and end.
 */
package app.dispatch2;

import com.google.android.gms.maps.model.Marker;

public interface MarkerDragListener
{
	void onMarkerDragStart(Marker marker);

	void onMarkerDrag(Marker marker);

	void onMarkerDragEnd(Marker marker);
}
