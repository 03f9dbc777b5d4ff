/*
 * Foreground service that runs the initial telephony scan on a background scheduler and mirrors
 * its progress in notifications. onStartCommand posts the running notification under id 1500 and
 * subscribes to the INITIAL_SCAN subject to update or replace it. It then runs a
 * DispatchingCallable on the secondary scheduler. Both subscriptions go into disposables, which
 * onDestroy clears. Injected fields are checked where they are used and throw the
 * uninitialized-property exception when unset.
 */
package com.selratia.base.telephony.integration;

import kotlin.jvm.functions.Function1;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selratia.base.notifications.NotificationBuilder;

import lead.conversion.api.ForwardingCallback;

import app.dispatch2.DispatchingCallable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.CompositeDisposable;

import app.reactive.DataSourceProvider;

import kotlin.Unit;

import app.telephony.NotificationHolder;
import app.telephony.SubjectRegistry;
import app.telephony.SubjectTag;
import app.telephony.SyncEvent;
import app.telephony.SyncRequestQueue;

import app.session.TaskTracker;

public final class TelephonyInitialScanService extends Hilt_TelephonyInitialScanService {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * clear disposes every held subscription but leaves the container usable, so a later start can
     * add new ones.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SyncRequestQueue processor;

    public NotificationHolder notificationManager;

    public DataSourceProvider rxSchedulers;

    public SubjectRegistry stateStore;

    public TaskTracker scanHelper;

    public TelephonyInitialScanService() {
        super();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public final void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationHolder nm = notificationManager;

        if (nm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");

            throw null;
        }
        // Starts in the foreground at 0 of 100. Progress updates reuse id 1500, so they replace
        // this notification instead of adding new ones.
        startForeground(1500, ((NotificationBuilder) nm.notifications.runningNotification.getValue()).createSummary(100, 0, true).build());

        SubjectRegistry sr = stateStore;
        if (sr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateStore");

            throw null;
        }

        io.reactivex.Observable is = sr.getSubject(SubjectTag.INITIAL_SCAN);

        // updates the scan notification for every state change
        final class ScanStateObserver extends Lambda implements Function1 {
            ScanStateObserver() {
                super(1);
            }

            @Override
            public final Unit invoke(Object p0) {
                NotificationManager m;

                SyncEvent event = (SyncEvent)p0;

                int n;

                NotificationHolder nm = TelephonyInitialScanService.this.notificationManager;
                if(nm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationManager");

                    throw null;
                }

                Intrinsics.checkNotNull(event);
                // Started changes nothing, because the foreground notification already shows zero
                // progress.
                if(event.equals(SyncEvent.Started.INSTANCE)) {
                    return Unit.INSTANCE;
                }
                else if(event.equals(SyncEvent.Finished.INSTANCE)) {
                    // The running notification is removed, and the finished one is posted under
                    // its own id 1501, so it stays after the scan ends.
                    nm.manager.cancel(1500);
                    nm.manager.notify(1501, ((NotificationBuilder) nm.notifications.finishedNotification.getValue()).build());

                    return Unit.INSTANCE;
                }

                if(event instanceof SyncEvent.Progress && true) {
                    m = nm.manager;

                    NotificationBuilder builder = ((NotificationBuilder) nm.notifications.runningNotification.getValue());
                    n = ((SyncEvent.Progress) event).progress;

                    // A Progress of 40 shows 40 of 100 with false as the last argument. Only
                    // progress 0 passes true.
                    m.notify(1500, builder.createSummary(100, n, ((SyncEvent.Progress)event).progress == 0).build());
                }
                return Unit.INSTANCE;
            }
        }

        // Errors from the subject are not handled here but passed to RxJava's global error
        // handling.
        io.reactivex.internal.observers.LambdaObserver fd = new io.reactivex.internal.observers.LambdaObserver<>(new ForwardingCallback(10, new ScanStateObserver()), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        is.subscribe(fd);

        DispatchingCallable dc = new DispatchingCallable(11, this);
        // The callable runs only once subscribed, and subscribeOn moves that work to the secondary
        // scheduler.
        io.reactivex.Completable completable = new io.reactivex.internal.operators.completable.CompletableFromCallable(dc);

        DataSourceProvider rs = rxSchedulers;
        if (rs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxSchedulers");

            throw null;
        }

        // Completion or failure of the scan work is reported to ForwardingCallback with this
        // service.
        io.reactivex.internal.observers.CallbackCompletableObserver fd2 = new io.reactivex.internal.observers.CallbackCompletableObserver(new ForwardingCallback(11, this));
        completable.subscribeOn(rs.getSecondary()).subscribe(fd2);
        disposables.addAll(fd2, fd);

        // Each start subscribes afresh, so a second start runs the work again with its own
        // subscriptions. START_NOT_STICKY keeps the system from restarting the service if the
        // process is killed.
        return Service.START_NOT_STICKY;
    }
}
