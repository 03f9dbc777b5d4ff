/*
 * Turns each connectivity broadcast into onConnected or onDisconnected calls on every listener
 * held by ConnectivityBroadcastManager, deciding from the manager's ConnectivityMonitor at receive
 * time.
 */
package com.selratia.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.collect.ImmutableList;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityBroadcastManager manager;

    public ConnectivityReceiver(final ConnectivityBroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent's contents are not read; the state comes from the monitor's current
        // active-network check.
        if (manager.connectivityMonitor.isConnected()) {
            // Iterates an immutable copy, so a listener that adds or removes listeners during its
            // callback does not disturb the loop.
            for (ConnectivityBroadcastManager.ConnectivityListener l : ImmutableList.copyOf(manager.listeners)) {
                l.onConnected();
            }
        } else {
            for (ConnectivityBroadcastManager.ConnectivityListener l : ImmutableList.copyOf(manager.listeners)) {
                l.onDisconnected();
            }
        }
    }

}
