/*
 * Holds the views of one SessionAdapter row, including a MapView, and receives the GoogleMap once
 * the view can supply it. The constructor looks up each child view by numeric resource id.
 * SessionAdapter.onBindViewHolder registers this holder with getMapAsync and stores the row's
 * LatLng as the MapView's tag. onMapReady then reads that tag, so the coordinates reach the map
 * whichever of the two steps comes first.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

public final class MapViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {
    public final TextView placeholderLabel;
    public final ConstraintLayout container;
    /**
     * Null until onMapReady runs. SessionAdapter checks it and draws on the map directly only when
     * it is already set.
     */
    public GoogleMap googleMap;
    public final MapView mapView;
    public final ImageView forwardButton;
    public final ImageView playButton;
    public final ImageView expandIcon;
    public final TextView durationLabel;
    public final TextView timeLabel;
    public final TextView elapsedLabel;
    public final TextView distanceLabel;
    public final TextView caloriesLabel;
    public final ImageView iconView;
    public final ImageView pinIcon;
    public final TextView titleLabel;
    /**
     * Supplies the context that onMapReady passes to MapsInitializer.
     */
    public final SessionAdapter adapter;

    public MapViewHolder(SessionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View mapView = view.findViewById(2131362948);
        this.mapView = (MapView) mapView;
        mapView = view.findViewById(2131362273);
        this.forwardButton = (ImageView) mapView;
        mapView = view.findViewById(2131363037);
        this.durationLabel = (TextView) mapView;
        mapView = view.findViewById(2131362286);
        this.playButton = (ImageView) mapView;
        mapView = view.findViewById(2131362105);
        this.iconView = (ImageView) mapView;
        mapView = view.findViewById(2131363887);
        this.titleLabel = (TextView) mapView;
        mapView = view.findViewById(2131363921);
        this.expandIcon = (ImageView) mapView;
        mapView = view.findViewById(2131363509);
        this.timeLabel = (TextView) mapView;
        mapView = view.findViewById(2131363182);
        this.elapsedLabel = (TextView) mapView;
        mapView = view.findViewById(2131362027);
        this.pinIcon = (ImageView) mapView;
        mapView = view.findViewById(2131363601);
        this.distanceLabel = (TextView) mapView;
        mapView = view.findViewById(2131362044);
        this.caloriesLabel = (TextView) mapView;
        mapView = view.findViewById(2131362617);
        TextView extraLabel = (TextView) mapView;
        mapView = view.findViewById(2131363167);
        this.placeholderLabel = (TextView) mapView;
        mapView = view.findViewById(2131362864);
        this.container = (ConstraintLayout) mapView;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The adapter's context is handed to MapsInitializer before the map is stored or touched.
        Context context1 = this.adapter.context;
        MapsInitializer.initialize(context1);
        // Stored before the tag check, so a later bind of this holder can draw on the map at once.
        this.googleMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        MapView mapView = this.mapView;
        // Only SessionAdapter.onBindViewHolder sets this tag, and only for rows with a positive
        // mapMode and a positive locationCount. With no tag, the map keeps its default camera and
        // gets no marker.
        LatLng coordinates = (LatLng) mapView.getTag();
        if (coordinates != null) {
            GoogleMap map = this.googleMap;
            // Centres at zoom 13 and adds one marker at the row's coordinates. These are the same
            // steps SessionAdapter runs when the map is already ready at bind time.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 13.0f));
            MarkerOptions marker = new MarkerOptions();
            marker.position(coordinates);
            map.addMarker(marker);
            map.setMapType(1);
        }
    }
}
