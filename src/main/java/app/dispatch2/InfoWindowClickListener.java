package app.dispatch2;

import mapmodel.MapMarker;

/**
 * Called by MapCallbackStub only for transaction code 1 with the marker.
 */
public interface InfoWindowClickListener
{
	void onInfoWindowClick(MapMarker marker);
}
