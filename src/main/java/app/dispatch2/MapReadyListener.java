package app.dispatch2;

import core.GoogleMapWrapper;

public interface MapReadyListener
{
	void onMapReady(GoogleMapWrapper map);
}
