/*
 * Static helpers for map setup and a Glide module check, plus abstract hooks for subclasses.
 * initRenderer connects to the maps creator, installs the camera-update and bitmap-descriptor
 * delegates, and then records the renderer the service reports in the shared renderer field. The
 * initialized flag stops later calls from repeating this work. loadModule checks a module class by
 * name, and every reflective failure goes through throwInstantiationError.
 */
package app.dispatch2;

import errors.WrappedException;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.internal.maps.zzi;

import descriptors.BitmapDescriptorFactory;
import dynamic.CameraUpdateStub;
import futures.FutureBase;
import futures.ListenerNode;
import futures.WaiterNode;
import loader.CreatorLoader;
import mapinternal.CameraUpdateFactoryDelegate;
import mapinternal.CreatorDelegate;
import services.ServicesUnavailableException;

import java.lang.reflect.InvocationTargetException;

import util.MessageFormatter;

import camera.CameraUpdateFactory;
import com.bumptech.glide.module.GlideModule;

public abstract class RuntimeHelper
{
	/**
	 * Starts at 1 and becomes 2 only when the creator reports 2 during initRenderer; nothing sets
	 * it back.
	 */
	public static int renderer = 1;
	/**
	 * Set after the delegates are installed and before the renderer query, so a failed query still
	 * counts as initialized.
	 */
	public static boolean initialized;

	/**
	 * Raises num to at least max, then caps the result at 1073741823. For example, clamp(5, 10)
	 * gives 10 and clamp(20, 10) gives 20, and any max above the cap throws.
	 */
	public static int clamp(int num, int max) {
		if (max > 1073741823) {
			throw new IllegalArgumentException(MessageFormatter.format(
					"min (%s) must be less than or equal to max (%s)", max, 1073741823));
		}
		return Math.min(Math.max(num, max), 1073741823);
	}

	/**
	 * Returns a single-color list for a ColorDrawable, or the drawable's own list for a
	 * ColorStateListDrawable on API 29 or later. Anything else, including null, gives null.
	 */
	public static ColorStateList toColorStateList(Drawable drawable) {
		if (drawable instanceof ColorDrawable) {
			int color = ((ColorDrawable) drawable).getColor();
			return ColorStateList.valueOf(color);
		}
		if (Build.VERSION.SDK_INT >= 29) {
			if (drawable instanceof ColorStateListDrawable) {
				return ((ColorStateListDrawable) drawable).getColorStateList();
			}
		}
		return null;
	}

	/**
	 * Loads the maps renderer once.
	 *
	 * @param context the context used to load the renderer.
	 * @return 0 on success, or the error code reported when the renderer could not be loaded.
	 */
	public static synchronized int initRenderer(Context context) {
		Preconditions.checkNotNull(context, "Context is null");
		"preferredRenderer: ".concat("null");
		if (initialized) {
			return 0;
		}

		CreatorDelegate creator;
		try {
			// When services are unavailable, the exception's error code is returned and
			// initialized stays false, so a later call tries again.
			creator = CreatorLoader.getCreator(context);
		} catch (ServicesUnavailableException e) {
			return e.errorCode;
		}
		try {
			CameraUpdateFactoryDelegate cameraDelegate = creator.newCameraUpdateFactoryDelegate();
			Preconditions.checkNotNull(cameraDelegate);
			CameraUpdateFactory.delegate = cameraDelegate;
			Parcel parcel = creator.zzJ(5, creator.zza());
			zzi bitmapDelegate = zzh.zzb(parcel.readStrongBinder());
			parcel.recycle();
			// The camera delegate is replaced on each run that gets this far, but the bitmap
			// delegate is installed only when none exists yet.
			if (BitmapDescriptorFactory.delegate == null) {
				Preconditions.checkNotNull(bitmapDelegate, "delegate must not be null");
				BitmapDescriptorFactory.delegate = bitmapDelegate;
			}
		} catch (RemoteException e) {
			// A RemoteException in this block is rethrown wrapped, and initialized stays false.
			throw new WrappedException(8,e);
		}
		initialized = true;

		int rendererInt;
		try {
			Parcel parcel = creator.zzJ(9, creator.zza());
			rendererInt = parcel.readInt();
			parcel.recycle();
			// Any reply other than 2 leaves renderer at its current value.
			if (rendererInt == 2) {
				renderer = 2;
			}
			CameraUpdateStub contextWrapper = new CameraUpdateStub(context);
			Parcel request = creator.zza();
			zzc.zze(request, contextWrapper);
			request.writeInt(0);
			// The context wrapper and a trailing 0 go out under code 10. A RemoteException in this
			// block is ignored, and the method still returns 0.
			creator.zzc(10, request);
		} catch (RemoteException e) {
			// ignored
		}
		"loadedRenderer: ".concat(com.google.android.gms.internal.clearcut.a_2.z(renderer));
		return 0;
	}

	/**
	 * Same as initRenderer, but the returned code is dropped.
	 */
	public static synchronized void initRendererQuietly(Context context) {
		initRenderer(context);
	}

	/**
	 * Throws IllegalArgumentException if the class is missing. Throws RuntimeException if the
	 * class cannot be built through its no-arg constructor or is not a GlideModule.
	 */
	public static void loadModule(String className) {
		Class<?> clazz;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
		}

		Object o = clazz;
		try {
			o = clazz.getDeclaredConstructor().newInstance();
		} catch (InstantiationException e) {
			throwInstantiationError(clazz, e);
		} catch (IllegalAccessException e) {
			throwInstantiationError(clazz, e);
		} catch (NoSuchMethodException e) {
			throwInstantiationError(clazz, e);
		} catch (InvocationTargetException e) {
			throwInstantiationError(clazz, e);
		}
		if (!(o instanceof GlideModule)) {
			throw new RuntimeException("Expected instanceof GlideModule, but found: " + o);
		}
	}

	public abstract void onThreadFailure(WaiterNode waiter, Thread thread);

	public abstract void onSubtreeChanged(WaiterNode waiter, WaiterNode waiterAdopted);

	public abstract boolean mergeObjects(FutureBase searchParentResult, Object o, Object o1);

	public abstract boolean mergeRoots(FutureBase searchParentResult, ListenerNode listener, ListenerNode listenerAdopted);

	public abstract boolean mergeFrames(FutureBase searchParentResult, WaiterNode waiter, WaiterNode waiterAdopted);

	/**
	 * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other Throwable returns
	 * normally for the caller to handle.
	 */
	public static void rethrowFatal(Throwable t) {
		if (t instanceof VirtualMachineError) {
			throw (VirtualMachineError)t;
		} else if (t instanceof ThreadDeath) {
			throw (ThreadDeath) t;
		} else if (t instanceof LinkageError) {
			throw (LinkageError) t;
		}
	}

	/**
	 * Always throws, so the catch blocks in loadModule never fall through to the type check.
	 */
	public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
		throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
	}

}
