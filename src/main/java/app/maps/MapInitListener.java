package app.maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map click listener keyed by kind. The live map installs kind 2, which takes no action on a
 * click, so the map keeps its own handling (info windows close).
 */
public final class MapInitListener implements GoogleMap.OnMapClickListener {
    public final int kind;

    public MapInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMapClick(LatLng point) {
    }
}
