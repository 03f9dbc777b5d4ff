/*
 * Connects a ConnectivityMonitor to the activity lifecycle. The monitor is created in onCreate,
 * started in onResume and stopped in onPause, so connectivity is watched only while the activity
 * is resumed. Losing the connection shows a persistent network-error snackbar, and regaining it
 * dismisses that snackbar.
 */
package com.zendesk.toolkit.android.signin;

import android.os.Bundle;

/**
 * This activity will show a persistent snackbar if a network connection has
 * been lost.
 */
public abstract class NetworkAwareActivity extends BaseActivity implements ConnectivityStateListener {

    private ConnectivityMonitor connectivityMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The monitor must exist before onResume calls start. Subclasses that override onCreate
        // have to call super first.
        connectivityMonitor = new ConnectivityMonitor(this);
        connectivityMonitor.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityMonitor.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        connectivityMonitor.stop();
    }

    @Override
    public void onConnectionAvailable() {
        dismissPersistentSnackbar();
    }

    @Override
    public void onConnectionUnavailable() {
        // The true flag asks for the persistent form, which onConnectionAvailable later clears
        // through dismissPersistentSnackbar.
        showSnackbar(getString(R.string.toolkit_android_signin_error_message_network_connection), true);
    }

}
