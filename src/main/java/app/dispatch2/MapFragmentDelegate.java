/*
 * Forwards an Android Fragment's lifecycle calls to a remote map fragment. Each callback takes a
 * fresh parcel from the delegate's zza() and writes its arguments. It then issues the parcel under
 * a fixed transaction code through zzc, or through zzJ when a reply parcel must be read. Bundle
 * arguments are not sent as they are: their contents are copied into a new Bundle first and copied
 * back into the caller's Bundle after the call. Every RemoteException is rethrown as a
 * WrappedException carrying 8.
 */
package app.dispatch2;

import errors.WrappedException;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.CameraUpdate;
import dynamic.CameraUpdateStub;
import dynamic.LifecycleDelegate;
import mapinternal.BundleUtil;
import mapinternal.MapFragmentRemote;

public final class MapFragmentDelegate implements LifecycleDelegate {
	public final Fragment fragment;
	public final MapFragmentRemote delegate;

	public MapFragmentDelegate(Fragment fragment, MapFragmentRemote delegate) {
		// Only fragment is null-checked; a null delegate fails at the first lifecycle call
		// instead.
		this.delegate = delegate;
		Preconditions.checkNotNull(fragment);
		this.fragment = fragment;
	}

	@Override
	public final void onStop() {
		try {
			zza localZza = this.delegate;
			Parcel parcel = localZza.zza();
			// Each plain lifecycle method sends an empty request under its own code, here 16, and
			// reads no reply.
			localZza.zzc(16, parcel);
		} catch (RemoteException localRemoteException) {
			throw new WrappedException(8,localRemoteException);
		}
	}

	@Override
	public final void onStart() {
		try {
			zza localZza = this.delegate;
			Parcel parcel = localZza.zza();
			localZza.zzc(15, parcel);
		} catch (RemoteException localRemoteException) {
			throw new WrappedException(8,localRemoteException);
		}
	}

	@Override
	public final void onDestroy() {
		try {
			zza localZza = this.delegate;
			Parcel parcel = localZza.zza();
			localZza.zzc(8, parcel);
		} catch (RemoteException localRemoteException) {
			throw new WrappedException(8,localRemoteException);
		}
	}

	@Override
	public final void onInflate(Activity activity, Bundle arguments, Bundle savedInstanceState) {
		// arguments must be non-null. The options are read before the try block, so a failure here
		// is not wrapped.
		GoogleMapOptions googleMapOptions = (GoogleMapOptions) arguments.getParcelable(
				"MapOptions");

		try {
			Bundle localBundle = new Bundle();

			BundleUtil.copy(savedInstanceState, localBundle);
			zza localZza = this.delegate;
			CameraUpdateStub activityWrapper = new CameraUpdateStub(activity);
			Parcel parcel = localZza.zza();
			// Parcel fields are positional, so the activity wrapper, the options and the bundle
			// must stay in this write order.
			zzc.zze(parcel, activityWrapper);
			zzc.zzd(parcel, googleMapOptions);
			zzc.zzd(parcel, localBundle);
			localZza.zzc(2, parcel);
			BundleUtil.copy(localBundle, savedInstanceState);
		} catch (RemoteException localRemoteException) {
			throw new WrappedException(8,localRemoteException);
		}
	}

	@Override
	public final void onResume() {
		try {
			zza localZza = this.delegate;
			Parcel localParcel = localZza.zza();
			localZza.zzc(5, localParcel);
		} catch (RemoteException e) {
			throw new WrappedException(8,e);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
		try {
			Bundle bundle = new Bundle();

			BundleUtil.copy(arguments, bundle);

			zza localZza = this.delegate;
			CameraUpdateStub inflaterWrapper = new CameraUpdateStub(inflater);
			CameraUpdateStub parentWrapper = new CameraUpdateStub(parent);
			Parcel localParcel1 = localZza.zza();

			zzc.zze(localParcel1, inflaterWrapper);
			zzc.zze(localParcel1, parentWrapper);
			zzc.zzd(localParcel1, bundle);

			// The view binder is read before recycle(), and the arguments copy is written back
			// before the view is returned.
			Parcel localParcel2 = localZza.zzJ(4, localParcel1);
			CameraUpdate localIObjectWrapper = CameraUpdateStub.asInterface(localParcel2.readStrongBinder());
			localParcel2.recycle();
			BundleUtil.copy(bundle, arguments);
			// unwrap yields an Object, and the cast throws ClassCastException if the remote side
			// returned something other than a View.
			return (View) CameraUpdateStub.unwrap(localIObjectWrapper);
		} catch (RemoteException e) {
			throw new WrappedException(8,e);
		}
	}

	@Override
	public final void onPause() {
		try {
			zza localZza = this.delegate;
			Parcel localParcel = localZza.zza();
			localZza.zzc(6, localParcel);
		} catch (RemoteException e){
			throw new WrappedException(8,e);
		}
	}

	@Override
	public final void onDestroyView() {
		try {
			zza localZza = this.delegate;
			Parcel localParcel = localZza.zza();
			localZza.zzc(7, localParcel);
		} catch (RemoteException e){
			throw new WrappedException(8,e);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle file) {
		try {
			Bundle bundle = new Bundle();

			BundleUtil.copy(file, bundle);

			zza localZza = this.delegate;
			Parcel localParcel1 = localZza.zza();
			zzc.zzd(localParcel1, bundle);
			Parcel localParcel2 = localZza.zzJ(10, localParcel1);

			// A nonzero leading int means a Bundle follows in the reply. With 0, the bundle stays
			// as it was copied from file.
			if (localParcel2.readInt() != 0) {
				bundle.readFromParcel(localParcel2);
			}

			localParcel2.recycle();
			BundleUtil.copy(bundle, file);
		} catch (RemoteException e){
			throw new WrappedException(8,e);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		try {
			Bundle bundle = new Bundle();

			BundleUtil.copy(savedInstanceState, bundle);

			// Map options from the fragment's arguments travel inside the state bundle under the
			// same key. Null arguments, or arguments without that key, skip this step.
			Bundle arguments = this.fragment.getArguments();

			if ((arguments != null) && (arguments.containsKey("MapOptions"))) {
				BundleUtil.putParcelable(bundle, "MapOptions", arguments.getParcelable("MapOptions"));
			}

			zza localZza = this.delegate;
			Parcel localParcel = localZza.zza();

			zzc.zzd(localParcel, bundle);
			localZza.zzc(3, localParcel);

			BundleUtil.copy(bundle, savedInstanceState);
		} catch (RemoteException e) {
			throw new WrappedException(8,e);
		}
	}

	@Override
	public final void onLowMemory() {
		try {
			zza localZza = this.delegate;
			Parcel localParcel = localZza.zza();
			localZza.zzc(9, localParcel);
		} catch (RemoteException e) {
			throw new WrappedException(8,e);
		}
	}

	/**
	 * Wraps the listener in a MapReadyStub of kind 0 and sends it as a binder under code 12. The
	 * listener runs later, when that stub's zza receives code 1.
	 */
	public final void registerMapReady(MapReadyListener listener) {
		try {
			zza localZza = this.delegate;

			MapReadyStub callback = new MapReadyStub(listener, 0);

			Parcel localParcel = localZza.zza();

			zzc.zze(localParcel, callback);
			localZza.zzc(12, localParcel);
		}catch (RemoteException e){
			throw new WrappedException(8,e);
		}}
}
