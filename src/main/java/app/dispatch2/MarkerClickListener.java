package app.dispatch2;

import com.google.android.gms.maps.model.Marker;

/**
 * A callback interface for reporting when a marker is clicked.
 */
public interface MarkerClickListener
{

	/**
	 * Called when the marker is clicked.
	 *
	 * @param marker The marker that was clicked.
	 * @return true if the listener has consumed the event; false otherwise.
	 */
	boolean onMarkerClick(Marker marker);
}
