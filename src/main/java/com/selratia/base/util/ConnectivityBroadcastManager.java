/*
 * Holds the connectivity listeners and the receiver that fans broadcasts out to them; on each
 * broadcast, ConnectivityReceiver reads this list and the monitor.
 */
package com.selratia.base.util;

import android.content.Context;

import java.util.LinkedList;

@Deprecated
public final class ConnectivityBroadcastManager {

    /**
     * ConnectivityReceiver walks a snapshot copy of this list, so a listener may change it from
     * inside a callback.
     */
    public final LinkedList<ConnectivityListener> listeners = new LinkedList<>();
    public boolean registered = false;
    public final ConnectivityReceiver receiver = new ConnectivityReceiver(this);
    public final Context context;
    public final ConnectivityMonitor connectivityMonitor;

    public ConnectivityBroadcastManager(Context context, ConnectivityMonitor connectivityMonitor) {
        this.context = context;
        this.connectivityMonitor = connectivityMonitor;
    }

    public interface ConnectivityListener {

        void onDisconnected();

        void onConnected();
    }

}
