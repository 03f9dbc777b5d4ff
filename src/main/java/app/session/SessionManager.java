/*
 * Turns session events into background work that runs one event at a time. Each event pushed onto
 * stateSubject, such as the Unit that DefaultLogoutAction emits after removing the account,
 * becomes a Completable whose action runs on dataSourceProvider's secondary scheduler.
 * concatMapCompletable waits for each one to finish before starting the next.
 */
package app.session;

import android.content.Context;

import app.loaders.CallbackAdapter;

import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.CachedValues;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Semaphore;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.Flowable;

import app.work.WorkScheduler;

import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import io.reactivex.internal.operators.completable.CompletableFromAction;

import io.reactivex.internal.operators.flowable.FlowableHide;

/**
 * Reacts to session events by running work on a background scheduler.
 */
public final class SessionManager {


    public final Context context;

    /**
     * Wrapper around the Android account manager.
     */
    public final AccountHelper accountManagerUtils;

    public final CachedValues sessionState;

    public final TaskTracker taskTracker;

    public final WorkScheduler eventBus;

    /**
     * Emits an event for each session change.
     */
    public final FlowableProcessor stateSubject;

    public final Semaphore permit;

    public SessionManager(
            Context context,
            DataSourceProvider dataSourceProvider,
            AccountHelper accountManagerUtils,
            CachedValues sessionState,
            TaskTracker backgroundTaskManager,
            WorkScheduler eventBus) {
        // context and dataSourceProvider are not checked; a null dataSourceProvider only fails
        // once the first event arrives and getSecondary is called.
        Intrinsics.checkNotNullParameter(accountManagerUtils, "accountManagerUtils");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        this.context = context;

        this.accountManagerUtils = accountManagerUtils;
        this.sessionState = sessionState;

        this.taskTracker = backgroundTaskManager;
        this.eventBus = eventBus;

        // Serialized so onNext may be called from several threads at once; a PublishProcessor
        // drops events sent while nothing is subscribed, and the subscription is only made at the
        // end of this constructor.
        this.stateSubject = PublishProcessor.create().toSerialized();
        this.permit = new Semaphore(1);

        // Hides the processor, so downstream operators see a plain Flowable and cannot push events
        // into it.
        final Flowable session = new FlowableHide<>(stateSubject);

        // each session event starts a task on the secondary scheduler
        final Function1 onSessionEvent = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return new CompletableFromAction(new CallbackAdapter(13, this))
                    .subscribeOn(dataSourceProvider.getSecondary());
        };

        // The trailing 1 is concatMapCompletable's prefetch, the number of upstream events
        // requested ahead; the Completables themselves still run strictly in order.
        RxUtils.subscribeCompletable(session.concatMapCompletable(new CallbackAdapter(12, onSessionEvent), 1));
    }


}
