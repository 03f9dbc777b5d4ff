/*
 * ILocationCallback built on RemoteBinderProxy, which receives the binder and interface descriptor
 * unchanged.
 */
package location.api;

import android.os.IBinder;

import galvitor.RemoteBinderProxy;

public final class LocationCallbackProxy extends RemoteBinderProxy implements ILocationCallback {

    public LocationCallbackProxy(IBinder proxy, String descriptor) {
        super(proxy, descriptor);
    }

}
