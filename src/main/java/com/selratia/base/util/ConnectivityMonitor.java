/*
 * Publishes network availability as a stream of Booleans and also answers one-off connectivity
 * checks. The stream comes from a BooleanMapper source, keeps only the latest pending value under
 * backpressure, drops consecutive repeats, and is shared. NetworkAvailabilityCallback keeps the
 * set of networks reported available and reports true while that set is non-empty. isConnected
 * ignores the stream and queries the active network directly.
 */
package com.selratia.base.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.selratia.base.ui.things.utils.BooleanMapper;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import app.reactive.FlowableUtils;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class ConnectivityMonitor {
    public final ConnectivityManager connectivityManager;
    public final io.reactivex.internal.operators.flowable.FlowableRefCount state;

    public static final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
        /**
         * Holds each network reported available and not yet lost. A repeated onAvailable adds no
         * duplicate, so a single onLost removes it.
         */
        public final LinkedHashSet networks;
        public final ConnectivityListenerReference listener;

        public NetworkAvailabilityCallback(ConnectivityListenerReference connectivityListenerReference) {
            this.listener = connectivityListenerReference;
            this.networks = new LinkedHashSet();
        }

        @Override
        public void onAvailable(Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            this.networks.add(network);
            // Sends true even when this network was already present; repeats are passed on here
            // unchanged.
            this.listener.invoke(Boolean.valueOf(!this.networks.isEmpty()));
        }

        @Override
        public void onLost(Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            this.networks.remove(network);
            // Example: with networks A and B up, losing A leaves B and sends true; losing B then
            // sends false.
            this.listener.invoke(Boolean.valueOf(!this.networks.isEmpty()));
        }
    }

    public ConnectivityMonitor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
        // LATEST keeps only the newest unconsumed value when a subscriber falls behind, so a slow
        // consumer sees the current state rather than every transition.
        Flowable source = Flowable.create(new BooleanMapper(11, this), BackpressureStrategy.LATEST);
        io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
        // An identity key compared with equals drops consecutive equal values. The
        // FlowableRefCount result lets several subscribers share one upstream subscription.
        this.state = FlowableUtils.share(new FlowableDistinctUntilChanged<>(source, keySelector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()));
    }

    public final boolean isConnected() {
        // A synchronous read, independent of the stream; no active network yields false.
        NetworkInfo ni = this.connectivityManager.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }
}
