package com.branotec.movecoin2;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric has no Google Play services, so no map engine ever answers getMapAsync. This gives the
 * library's own GoogleMap (its public constructor over the engine interface) an engine that draws
 * nothing and notes each call, so a screen's OnMapReadyCallback can be driven.
 */
public final class MapEngine {
    /** The names of the engine calls made through the latest map from map(), in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private MapEngine() {
    }

    /** A new map; the call list starts empty. */
    public static GoogleMap map() {
        calls.clear();
        BitmapDescriptorFactory.zza((zzi) engine(zzi.class));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) engine(ICameraUpdateFactoryDelegate.class));
        return new GoogleMap((IGoogleMapDelegate) engine(IGoogleMapDelegate.class));
    }

    /** How many times the engine was asked for the named call. */
    public static int count(String call) {
        synchronized (calls) {
            return (int) calls.stream().filter(call::equals).count();
        }
    }

    private static Object engine(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            Class<?> r = method.getReturnType();
            switch (method.getName()) {
                case "equals": return self == args[0];
                case "hashCode": return System.identityHashCode(self);
                case "toString": return type.getSimpleName();
                default: break;
            }
            if (type == IGoogleMapDelegate.class) {
                calls.add(method.getName());
            }
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == CameraPosition.class) return CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
            if (r.isInterface() && r != android.os.IBinder.class) return engine(r);
            return null;
        });
    }
}
