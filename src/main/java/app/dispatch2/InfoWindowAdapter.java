package app.dispatch2;

import android.view.View;

import mapmodel.MapMarker;

/**
 * MapCallbackStub calls these; the returned view is wrapped and sent back.
 */
public interface InfoWindowAdapter
{
	View getInfoWindow(MapMarker marker);

	View getInfoContents(MapMarker marker);
}
