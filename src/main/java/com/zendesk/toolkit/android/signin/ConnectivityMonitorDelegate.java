/*
 * Holds at most one ConnectivityStateListener and maps a boolean status to its two callbacks; a
 * later setListener replaces the earlier listener.
 */
package com.zendesk.toolkit.android.signin;

class ConnectivityMonitorDelegate {

    private ConnectivityStateListener listener;

    public void setListener(ConnectivityStateListener listener) {
        this.listener = listener;
    }

    public void onConnectionStatusChange(boolean hasConnectivity) {

        // Without a listener, the status change is dropped, not queued.
        if(listener == null) {
            return;
        }

        if(hasConnectivity) {
            listener.onConnectionAvailable();
        } else {
            listener.onConnectionUnavailable();
        }
    }
}
