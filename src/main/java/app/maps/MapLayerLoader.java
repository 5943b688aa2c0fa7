package app.maps;

import android.content.Context;

import com.branotec.movecoin2.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.data.kml.KmlLayer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The Mobility map's KML layer (the stats button): reads the raw KML resource into a maps-utils
 * KmlLayer and adds it to the map.
 */
public final class MapLayerLoader {
    public final Context context;
    public final GoogleMap map;

    public MapLayerLoader(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
    }

    public final void load() throws IOException, XmlPullParserException {
        new KmlLayer(map, R.raw.map_layer, context).addLayerToMap();
    }
}
