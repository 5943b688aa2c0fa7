package app.dispatch2;

import mapmodel.MapMarker;

/**
 * MapCallbackStub maps transaction codes 1, 2 and 3 to start, drag and end.
 */
public interface MarkerDragListener
{
	void onMarkerDragStart(MapMarker marker);

	void onMarkerDrag(MapMarker marker);

	void onMarkerDragEnd(MapMarker marker);
}
