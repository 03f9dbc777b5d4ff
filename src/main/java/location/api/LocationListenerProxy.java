/*
 * ILocationListener built on RemoteBinderProxy; the constructor hands the binder and descriptor
 * straight to it.
 */
package location.api;

import android.os.IBinder;

import galvitor.RemoteBinderProxy;

public final class LocationListenerProxy extends RemoteBinderProxy implements ILocationListener {

    public LocationListenerProxy(IBinder proxy, String descriptor) {
        super(proxy, descriptor);
    }

}
