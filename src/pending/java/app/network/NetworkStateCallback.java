/*
 * Forwards ConnectivityManager network callbacks to a NetworkStateConsumer. On a capabilities
 * change or a lost network, it does not build the state from the event's own details. Instead it
 * rereads the whole state through NetworkStateTrackerUtil.readNetworkState from the consumer's
 * connectivityManager and passes the result to the consumer's g method. Both callbacks follow this
 * same path, so the consumer receives a full NetworkState each time.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;
import work.constraints.NetworkState;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkStateConsumer tracker;

    public NetworkStateCallback(NetworkStateConsumer tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(
            final Network network,
            final NetworkCapabilities capabilities
    ) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(capabilities, "capabilities");
        Logger.get();
        final String tag = NetworkStateTrackerUtil.tag;
        capabilities.toString();
        final NetworkStateConsumer broadcastReceiver = tracker;
        // The state describes the active network, which need not be the network named in the
        // callback, because readNetworkState queries the manager afresh.
        NetworkState networkState = NetworkStateTrackerUtil.readNetworkState(broadcastReceiver.connectivityManager);
        broadcastReceiver.g(networkState);
    }

    @Override
    public final void onLost(final Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        Logger.get();
        final String tag = NetworkStateTrackerUtil.tag;
        final NetworkStateConsumer broadcastReceiver = tracker;
        // After a loss, the reread shows whichever network is active next. With none left, the
        // connected and not-roaming flags come out false.
        NetworkState networkState = NetworkStateTrackerUtil.readNetworkState(broadcastReceiver.connectivityManager);
        broadcastReceiver.g(networkState);
    }
}
