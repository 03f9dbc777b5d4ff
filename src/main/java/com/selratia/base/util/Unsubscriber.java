/*
 * Bundles five kinds of teardown into one RxJava Cancellable, chosen by kind. The kinds are:
 * unregistering a broadcast receiver from a VisitNotifier's context, removing a lifecycle
 * observer, unregistering a network callback, removing a shared-preferences listener, and
 * unregistering every content observer held in a map. For the first four kinds, first is the owner
 * and second is the registered object. For the last kind, first is the map and second is the
 * owner. cancel casts both fields according to kind, so a pair that does not match its kind throws
 * ClassCastException.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import app.loaders.VisitNotifier;
import app.reactive.ContentResolverChangeSource;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class Unsubscriber implements io.reactivex.functions.Cancellable {
    /**
     * Values 0 to 3 select their own cases; every other value falls through to the
     * content-observer cleanup.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public Unsubscriber(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                VisitNotifier visitNotifier = (VisitNotifier) this.first;
                Intrinsics.checkNotNullParameter(visitNotifier, "this$0");
                android.content.BroadcastReceiver receiver = (android.content.BroadcastReceiver) this.second;
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                visitNotifier.context.unregisterReceiver(receiver);
                return;
            case 1:
                LifecycleObservableProvider lifecycleObservableProvider = (LifecycleObservableProvider) this.first;
                Intrinsics.checkNotNullParameter(lifecycleObservableProvider, "this$0");
                androidx.lifecycle.LifecycleObserver lifecycleObserver = (androidx.lifecycle.LifecycleObserver) this.second;
                lifecycleObservableProvider.lifecycle.removeObserver(lifecycleObserver);
                return;
            case 2:
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.first;
                Intrinsics.checkNotNullParameter(connectivityMonitor, "this$0");
                ConnectivityMonitor.NetworkAvailabilityCallback callback = (ConnectivityMonitor.NetworkAvailabilityCallback) this.second;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                connectivityMonitor.connectivityManager.unregisterNetworkCallback(callback);
                return;
            case 3:
                SharedPreferences sharedPreferences = (SharedPreferences) this.first;
                PreferenceChangeObserver preferenceChangeObserver = (PreferenceChangeObserver) this.second;
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeObserver);
                return;
            default:
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.first;
                ContentResolverChangeSource contentResolverChangeSource = (ContentResolverChangeSource) this.second;
                Intrinsics.checkNotNullParameter(contentResolverChangeSource, "this$0");
                // Unregisters each observer stored as a map value. The keys are not used, and the
                // map is not cleared afterwards.
                for (ContentResolverChangeSource.ChangeObserver observer : (Collection<ContentResolverChangeSource.ChangeObserver>) linkedHashMap.values()) {
                    contentResolverChangeSource.resolver.unregisterContentObserver(observer);
                }
                return;
        }
    }
}
