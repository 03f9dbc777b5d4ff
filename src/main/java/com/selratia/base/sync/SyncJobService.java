/*
 * Runs one sync per scheduled job through the SyncForcer, tagged SYNC_JOB_SERVICE, and reports the
 * job finished when the Completable ends. onCreate fills syncForcer and interactions from the
 * application component, and onStartJob and the error handler then use them. Each job's
 * subscription is kept in stopSubscriptions so that onStopJob can cancel running syncs.
 */
package com.selratia.base.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.reactive.RxUtils;
import rx.Completable;
import rx.subscriptions.CompositeSubscription;

public final class SyncJobService extends JobService {
    public static final int JOB_SERVICE_ID = 0;

    public SyncForcer syncForcer;
    public GatheringReporter interactions;
    /**
     * Shared by all jobs; clearing it unsubscribes every job started so far and leaves it usable
     * for new ones.
     */
    public final CompositeSubscription stopSubscriptions = new CompositeSubscription();

    @Override
    public final void onCreate() {
        super.onCreate();

        final ApplicationComponentImpl appComponent = BaseApplication.serviceComponent(this).appComponent;
        syncForcer = appComponent.getSyncController();
        interactions = appComponent.interactionsProvider.get();
    }

    @Override
    public final boolean onStartJob(final JobParameters params) {
        Completable sync = syncForcer.startSync(SyncStartTypes.SYNC_JOB_SERVICE);
        final SwitchedAction action = new SwitchedAction(0, this, params);

        SyncJobErrorHandler errorhandler = new SyncJobErrorHandler();
        CallbackAdapter onError = new CallbackAdapter(6, errorhandler);
        rx.subscriptions.MultipleAssignmentSubscription subscription = new rx.subscriptions.MultipleAssignmentSubscription();
        // Success runs SwitchedAction, which calls jobFinished with no reschedule; errors go to
        // the issue report and then call jobFinished asking for a reschedule.
        subscription.set(sync.subscribe(action, t -> {
            onError.callAction(t);
            jobFinished(params, true);
        }));
        RxUtils.addSubscription(stopSubscriptions, subscription);

        // Returning true tells the system the work continues asynchronously until jobFinished is
        // called.
        return true;
    }

    @Override
    public final boolean onStopJob(final JobParameters params) {
        stopSubscriptions.clear();
        // Returning true asks the system to reschedule the stopped job.
        return true;
    }

    /**
     * Files an issue report of type SYNC_JOB_SERVICE_ERROR carrying the throwable; onStartJob
     * routes failed syncs to it through onError.
     */
    private final class SyncJobErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        SyncJobErrorHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable t) {
            interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.SYNC_JOB_SERVICE_ERROR, null, t));
            return Unit.INSTANCE;
        }
    }
}
