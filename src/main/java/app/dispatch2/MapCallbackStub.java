/*
 * Bridges the app's map listener interfaces to incoming maps-service callback transactions. Each
 * constructor passes one interface descriptor to zzb, stores the listener and records a kind
 * number. zza then switches on that kind, decodes the request parcel, hands the event to the
 * listener or its data, and writes the reply. A transaction code that the kind does not handle
 * returns false and writes nothing. Both fields are fixed at construction, so one instance serves
 * exactly one listener type.
 */
package app.dispatch2;

import app.callbacks.StoricoDayListener;

import android.os.Parcel;
import android.view.View;

import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzaf;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzq;
import com.google.android.gms.internal.maps.zzr;
import com.google.android.gms.maps.model.LatLng;

import clustering.ClusterItemRenderer;
import clustering.GroundOverlayItem;
import clustering.PolygonItem;
import clustering.PolylineItem;
import dynamic.CameraUpdateStub;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.HashMap;

public final class MapCallbackStub extends zzb
{
	/**
	 * Selects the branch of zza. The constructors set values 0 to 10, and 10 is served by the
	 * default branch because no case names it.
	 */
	public final int kind;
	/**
	 * Held as Object and cast in zza to the type that matches kind, so each constructor's pairing
	 * of kind and listener type must be kept.
	 */
	public final Object listener;

	public MapCallbackStub(MapClickListener listener)
	{
		super("com.google.android.gms.maps.internal.IOnMapClickListener");
		kind = 10;
		this.listener = listener;
	}

	public MapCallbackStub(MarkerClickListener listener) {
		super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
		kind = 0;
		this.listener = listener;
	}

	public MapCallbackStub(MarkerDragListener listener) {
		super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
		kind = 1;
		this.listener = listener;
	}

	public MapCallbackStub(InfoWindowClickListener listener) {
		super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
		kind = 2;
		this.listener = listener;
	}

	public MapCallbackStub(StoricoDayListener listener) {
		super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
		kind = 4;
		this.listener = listener;
	}


	public MapCallbackStub(InfoWindowAdapter listener) {
		super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
		kind = 3;
		this.listener = listener;
	}

	public MapCallbackStub(ClusterItemRenderer listener) {
		super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
		kind = 5;
		this.listener = listener;
	}
	/**
	 * The byte parameter only selects this polygon-click overload, and its value is discarded.
	 */
	public MapCallbackStub(ClusterItemRenderer putOverlay, byte b) {
		super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
		kind = 6;
		this.listener = putOverlay;
	}

	/**
	 * The char parameter only tells this polyline overload apart from the other two
	 * ClusterItemRenderer constructors.
	 */
	public MapCallbackStub(ClusterItemRenderer bestMatch, char c) {
		super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
		this.kind = 7;
		this.listener = bestMatch;
	}


	public MapCallbackStub(CameraMoveStartedListener listener)
	{
		super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
		kind = 8;
		this.listener = listener;
	}

	public MapCallbackStub(MapLifecycleListener listener)
	{
		super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
		kind = 9;
		this.listener = (listener);
	}

	/**
	 * Returns true once a transaction is handled and the reply starts with writeNoException. It
	 * returns false for codes the current kind does not handle, and leaves the reply untouched.
	 */
	@Override
	public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
		switch (kind) {
			case 0: {

				if (i == 1) {
					// The marker arrives as a strong binder and is wrapped in a Marker before the
					// listener sees it; the drag and info-window cases decode it the same way.
					zzad zzadVar = zzac.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					Marker marker = new Marker(zzadVar);

					MarkerClickListener markerClickListener = (MarkerClickListener) listener;
					boolean tapEvent = markerClickListener.onMarkerClick(marker);

					parcel2.writeNoException();
					// The listener's boolean goes back as an int, 1 for true and 0 for false.
					parcel2.writeInt(tapEvent ? 1 : 0);
					return true;
				}
				return false;
			}
			case 1: {
				zzad zzadVar;
				Marker marker;
				// Codes 1, 2 and 3 reach drag start, drag and drag end. All three decode the
				// marker the same way and send an empty reply; any other code returns false.
				if (i != 1) {
					if (i != 2) {
						if (i != 3) {
							return false;
						}
						zzadVar = zzac.zzb(parcel.readStrongBinder());
						zzc.zzc(parcel);
						marker = new Marker(zzadVar);
						((MarkerDragListener) this.listener).onMarkerDragEnd(marker);
					} else {
						zzadVar = zzac.zzb(parcel.readStrongBinder());
						zzc.zzc(parcel);
						marker = new Marker(zzadVar);
						((MarkerDragListener) this.listener).onMarkerDrag(marker);
					}
				} else {
					zzadVar = zzac.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					marker = new Marker(zzadVar);

					MarkerDragListener markerDragListener1 = (MarkerDragListener) listener;
					markerDragListener1.onMarkerDragStart(marker);
				}
				parcel2.writeNoException();
				return true;
			}
			case 2: {
				if (i == 1) {
					zzad zzadVar = zzac.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					Marker marker = new Marker(zzadVar);

					InfoWindowClickListener infoWindowClickListener = (InfoWindowClickListener) listener;
					infoWindowClickListener.onInfoWindowClick(marker);

					parcel2.writeNoException();
					return true;
				}
				return false;
			}
			case 3: {
				CameraUpdateStub iObjectWrapper;
				// Code 1 asks for the whole window and code 2 for the contents view. Either view
				// is wrapped and written after the no-exception header.
				if (i == 1) {
					zzad zzadVar = zzac.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					Marker marker = new Marker(zzadVar);

					InfoWindowAdapter infoWindowAdapter = (InfoWindowAdapter) listener;
					View infoWindow = infoWindowAdapter.getInfoWindow(marker);

					iObjectWrapper = new CameraUpdateStub(infoWindow);
				} else if (i == 2) {
					zzad zzadVar = zzac.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					Marker marker = new Marker(zzadVar);

					InfoWindowAdapter infoWindowAdapter = (InfoWindowAdapter) listener;
					View infoContents = infoWindowAdapter.getInfoContents(marker);

					iObjectWrapper = new CameraUpdateStub(infoContents);
				} else {
					return false;
				}
				parcel2.writeNoException();
				zzc.zze(parcel2, iObjectWrapper);
				return true;
			}
			case 4: {
				if (i == 1) {
					// Reads the fragment's scale through the StoricoDayListener cast. No listener
					// method is called, and the reply holds only the no-exception header.
					float scale = ((StoricoDayListener) listener).fragment.scale;
					parcel2.writeNoException();
					return true;
				}
				return false;
			}
			case 5: {
				if (i == 1) {
					zzr zza = zzq.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					GroundOverlay groundOverlay = new GroundOverlay(zza);

					ClusterItemRenderer clusterItemRenderer = (ClusterItemRenderer) listener;
					// The GroundOverlay wrapper is the key into the renderer's objectMap, so a
					// match depends on how GroundOverlay defines equals and hashCode.
					GroundOverlayItem groundOverlayItem = (GroundOverlayItem) ((HashMap) clusterItemRenderer.objectMap).get(groundOverlay);

					parcel2.writeNoException();
					return true;
				} else return false;
			}
			case 6: {
				if (i == 1) {
					zzag zza = zzaf.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					Polygon groundOverlay = new Polygon(zza);

					ClusterItemRenderer clusterItemRenderer = (ClusterItemRenderer) listener;
					// Same lookup as the ground-overlay case, keyed by the Polygon wrapper.
					PolygonItem polygonItem = (PolygonItem) ((HashMap) clusterItemRenderer.objectMap).get(groundOverlay);

					parcel2.writeNoException();
					return true;
				} else return false;
			}
			case 7: {
				if (i == 1) {
					zzaj zza = zzai.zzb(parcel.readStrongBinder());
					zzc.zzc(parcel);
					Polyline groundOverlay = new Polyline(zza);

					ClusterItemRenderer clusterItemRenderer = (ClusterItemRenderer) listener;
					PolylineItem bestMatch = (PolylineItem) ((HashMap) clusterItemRenderer.objectMap).get(groundOverlay);

					parcel2.writeNoException();
					return true;
				} else return false;
			}
			case 8: {
				if (i == 1) {
					// The request's int is read but not handed to onCameraMoveStarted, which takes
					// no arguments.
					parcel.readInt();
					zzc.zzc(parcel);
					((CameraMoveStartedListener)listener).onCameraMoveStarted();

					parcel2.writeNoException();
					return true;
				} else return false;
			}
			case 9: {
				// This kind reads nothing from the request before it calls onCameraIdle.
				if (i == 1) {
					((MapLifecycleListener)listener).onCameraIdle();
					parcel2.writeNoException();
					return true;
				} else return false;
			}
			// Reached only by kind 10, which no case names. For example, a MapClickListener sets
			// kind 10, falls through to here, and gets the LatLng that LatLng.CREATOR reads from
			// the request.
			default:
				if (i == 1) {
					LatLng latLng = (LatLng) zzc.zza(parcel, LatLng.CREATOR);
					zzc.zzc(parcel);
					((MapClickListener)listener).onMapClick(latLng);

					parcel2.writeNoException();
					return true;
				} else return false;
		}}
}
