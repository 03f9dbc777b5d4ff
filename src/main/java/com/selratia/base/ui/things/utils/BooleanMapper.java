/*
 * Adapts one captured target to callback interfaces from RxJava 1, RxJava 2 and Guava, so one
 * class can stand in for several small lambdas. The kind field changes behaviour only in call and
 * apply. Accept, run and subscribe each cast the target to one fixed type, so the constructor's
 * kind and target must match the interface the object is used through.
 */
package com.selratia.base.ui.things.utils;

import android.content.BroadcastReceiver;
import android.net.NetworkRequest;

import app.permissions.DirectPermissionsResult;

import cache.ExpiringCache;

import com.selratia.base.util.BooleanPreference;
import com.selratia.base.util.ConnectivityListenerReference;
import com.selratia.base.util.ConnectivityMonitor;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class BooleanMapper implements Func1, com.google.common.base.Function, io.reactivex.functions.Function, Consumer, Action, FlowableOnSubscribe {
    public final int kind;
    public final Object target;

    public BooleanMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object obj) {
        // Kind 12 reads a boolean preference, using the incoming string as its key. Any other kind
        // treats the target as a Kotlin Function1 and passes the value through.
        switch (this.kind) {
            case 12:
                BooleanPreference preference = (BooleanPreference) this.target;
                return Boolean.valueOf(preference.readBoolean(preference.preferences, (String) obj));
            default:
                return ((Function1) this.target).invoke(obj);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 26:
                // Kind 26 checks the error only for null and then answers with a Failure that
                // holds the stale cached map.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return new DirectPermissionsResult.Failure((Map) ((ExpiringCache.CacheResult.Stale) this.target).value);
            default:
                return ((Function1) this.target).invoke(obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        ((Function1) this.target).invoke(obj);
    }

    @Override
    public final void run() {
        ((BroadcastReceiver.PendingResult) this.target).finish();
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        final ConnectivityMonitor monitor = (ConnectivityMonitor) this.target;
        final ConnectivityMonitor.NetworkAvailabilityCallback callback = new ConnectivityMonitor.NetworkAvailabilityCallback(
                new ConnectivityListenerReference(1, emitter, FlowableEmitter.class, "onNext", "onNext(Ljava/lang/Object;)V", 0));
        monitor.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
        // Each subscriber registers its own callback, and cancelling the subscription unregisters
        // exactly that callback, so no callback outlives its subscriber.
        emitter.setCancellable(() -> monitor.connectivityManager.unregisterNetworkCallback(callback));
    }
}
