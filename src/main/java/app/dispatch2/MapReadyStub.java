/*
 * Receives the map-ready callback transaction and hands the listener a GoogleMapWrapper. zza
 * accepts only code 1, turns the incoming binder into a MapDelegate, and calls onMapReady, which
 * wraps the delegate for the listener.
 */
package app.dispatch2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import core.GoogleMapWrapper;
import mapinternal.MapDelegate;
import mapinternal.MapReadyCallback;

public final class MapReadyStub extends zzb implements MapReadyCallback
{
	public final int kind;
	public final MapReadyListener listener;

	public MapReadyStub(MapReadyListener listener, int kind)
	{
		super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
		this.kind = kind;
		this.listener = listener;
	}

	@Override
	public final void onMapReady(MapDelegate mapDelegate) {
		switch (this.kind) {
			case 0:
				GoogleMapWrapper googleMap = new GoogleMapWrapper(mapDelegate);
				this.listener.onMapReady(googleMap);
				break;
			case 1:
				GoogleMapWrapper map = new GoogleMapWrapper(mapDelegate);
				this.listener.onMapReady(map);
				break;
			default:
				GoogleMapWrapper map1 = new GoogleMapWrapper(mapDelegate);
				this.listener.onMapReady(map1);
				break;
		}
	}

	@Override
	public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
		MapDelegate mapDelegate;
		boolean handled = false;
		if (code != 1) {
			return false;
		}
		IBinder readStrongBinder = parcel.readStrongBinder();
		// A null binder gives a null delegate, which is still wrapped and delivered to the
		// listener.
		if (readStrongBinder == null) {
			mapDelegate = null;
		} else {
			// queryLocalInterface returns the local object when the binder lives in this process,
			// and that object is used directly. Otherwise a new MapDelegate is built around the
			// binder under the same descriptor.
			IInterface queryLocalInterface = readStrongBinder
					.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
			if (queryLocalInterface instanceof MapDelegate) {
				mapDelegate = (MapDelegate) queryLocalInterface;
			} else {
				mapDelegate = new MapDelegate(readStrongBinder,
						"com.google.android.gms.maps.internal.IGoogleMapDelegate");
			}
		}
		zzc.zzc(parcel);
		// The listener runs before the reply header is written, so an exception thrown by it
		// leaves the reply without writeNoException.
		onMapReady(mapDelegate);
		handled = true;
		reply.writeNoException();

		return handled;
	}
}
