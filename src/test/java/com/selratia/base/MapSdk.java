package com.selratia.base;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Google's map SDK as a ready map hands itself to the app (its delegates and listener binders), which needs Play
 * services here: the app's map code then runs to the SDK's calls.
 */
public final class MapSdk {
    /** A ready map whose camera rests over the position; its listeners are kept by setter name. */
    public static GoogleMap map(Map<String, Object> listeners, LatLng position) {
        // as MapsInitializer does with Play services
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class, listeners, position));
        BitmapDescriptorFactory.zza(delegate(zzi.class, listeners, position));
        return new GoogleMap(delegate(IGoogleMapDelegate.class, listeners, position));
    }

    /** Google's map delegate as the map SDK hands it: the camera over the position, each call's first argument kept by its name. */
    @SuppressWarnings("unchecked")
    public static <T> T delegate(Class<T> type, Map<String, Object> listeners, LatLng position) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            listeners.put(method.getName(), args == null || args.length == 0 ? null : args[0]);
            if (method.getName().equals("getCameraPosition")) return new CameraPosition(position, 15f, 0f, 0f);
            if (method.getName().equals("fromScreenLocation")) return position;
            if (method.getName().equals("toScreenLocation")) return ObjectWrapper.wrap(new android.graphics.Point());
            Class<?> returned = method.getReturnType();
            if (returned.isInterface()) return delegate(returned, listeners, position);
            if (!returned.isPrimitive() || returned == void.class) return null;
            return returned == boolean.class ? (Object) false : returned == float.class ? (Object) 0f : (Object) 0;
        });
    }

    /** Calls the map SDK's listener binder (its one callback method), as the map does. */
    public static void callback(Object listener) throws Exception {
        for (Class<?> stub = listener.getClass(); stub != null; stub = stub.getSuperclass()) {
            for (Class<?> type : stub.getInterfaces()) { // the SDK's listener interface, beside Android's binder ones
                for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
                    if (type.getName().startsWith("com.google") && method.getParameterCount() == 0 && method.getReturnType() == void.class) method.invoke(listener);
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
