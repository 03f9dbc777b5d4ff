/*
 * Given the Unit emitted for a content change, returns a Flowable that emits one Unit once the
 * sync status handler reports NOT_RUNNING. If the status read now is already NOT_RUNNING, it emits
 * at once. Otherwise it converts the handler's RxJava 1 statusUpdates into an RxJava 2 Flowable,
 * keeps only NOT_RUNNING values, takes the first and maps it to Unit. TelephonyIntegrationManager
 * uses it inside switchMap to hold back the link rebuild until sync is idle.
 */
package com.selratia.base.telephony;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.sync.SyncStatusHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.internal.operators.OperatorAsObservable;
import io.reactivex.internal.operators.flowable.FlowableTake;

public final class SyncAwaitFunction extends Lambda implements Function1 {
    public final SyncDependencies dependencies;

    public SyncAwaitFunction(SyncDependencies syncDependencies) {
        super(1);
        this.dependencies = syncDependencies;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        SyncDependencies syncDependencies = this.dependencies;
        SyncStatusHandler syncStatusHandler = syncDependencies.syncStatus;
        SyncStatusHandler.SyncStatus syncStatus;
        synchronized (syncStatusHandler) {
            syncStatus = syncStatusHandler.status;
        }
        io.reactivex.Flowable result;
        if (syncStatus == SyncStatusHandler.SyncStatus.NOT_RUNNING) {
            result = io.reactivex.Flowable.just(Unit.INSTANCE);
        } else {
            SyncStatusHandler statusHandler = syncDependencies.syncStatus;
            OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
            io.reactivex.Flowable notRunning = RxJavaInterop.toV2Flowable(statusHandler.statusUpdates.lift(operator)).filter(new CallbackAdapter(11, SyncNotRunningPredicate.INSTANCE));
            // Taking one value ends the Flowable after the first NOT_RUNNING, so each wait emits
            // exactly once.
            result = new FlowableTake<>(notRunning, 1L).map(new CallbackAdapter(12, SyncIdleFunction.INSTANCE));
        }
        return result;
    }
}
