package com.zendesk.toolkit.android.signin;

/**
 * Simple Connectivity interface. Receives the connectivity changes reported by {@link ConnectivityMonitor}.
 */
interface ConnectivityStateListener {
    void onConnectionAvailable();

    void onConnectionUnavailable();
}
