/*
 * Turns system connectivity broadcasts into available and unavailable callbacks. start registers
 * this receiver for CONNECTIVITY_ACTION, and onReceive reads each broadcast and hands the result
 * to a ConnectivityMonitorDelegate. The delegate forwards it to the listener set through
 * setListener.
 */
package com.zendesk.toolkit.android.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class ConnectivityMonitor extends BroadcastReceiver {

    private final Context context;
    private final IntentFilter filter;
    private final ConnectivityMonitorDelegate delegate;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        this.filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.delegate = new ConnectivityMonitorDelegate();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the presence of EXTRA_NO_CONNECTIVITY is checked, not its value; when it is absent,
        // the device counts as connected.
        boolean hasConnectivity = !intent.hasExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
        delegate.onConnectionStatusChange(hasConnectivity);
    }

    public void setListener(ConnectivityStateListener listener) {
        delegate.setListener(listener);
    }

    public void start() {
        context.registerReceiver(this, filter);
    }

    public void stop() {
        // Call only after start, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(this);
    }
}
