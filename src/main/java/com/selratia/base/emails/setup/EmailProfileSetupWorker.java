/*
 * Background worker that carries one email-profile setup step through an RxJava chain and blocks
 * until it finishes. A callable run against the repository produces a value, and PostponeIdFilter
 * decides whether it goes on. A dispatcher bound to the repository then turns the accepted value
 * into a Completable. Success is returned only after that chain ends without error.
 */
package com.selratia.base.emails.setup;

import app.loaders.CallbackAdapter;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import app.dispatch2.DispatchingCallable;
import app.dispatch2.PostponeIdFilter;
import app.agenda2.LambdaDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.session.TaskTracker;

import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleFromCallable;

import com.selratia.base.work.BaseWorker;

public final class EmailProfileSetupWorker extends BaseWorker {

    public final EmailProfileSetupRepository emailProfileSetup;

    public EmailProfileSetupWorker(Context context, WorkerParameters workerParameters, TaskTracker taskTracker, GatheringReporter interactionReporter, EmailProfileSetupRepository emailProfileSetup2) {
        super(context, workerParameters, taskTracker, interactionReporter);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(taskTracker, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactionReporter, "interactions");
        Intrinsics.checkNotNullParameter(emailProfileSetup2, "emailProfileSetup");
        this.emailProfileSetup = emailProfileSetup2;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        final EmailProfileSetupRepository emailProfileSetupRepository = this.emailProfileSetup;
        emailProfileSetupRepository.getClass();
        SingleFromCallable max = new SingleFromCallable(new DispatchingCallable(0, emailProfileSetupRepository));
        PostponeIdFilter postponeIdFilter = PostponeIdFilter.FILTER;
        // If the filter rejects the value, the Maybe is empty. The flat-map below then completes
        // at once without running anything.
        MaybeFilterSingle singleFilter = new MaybeFilterSingle(max, new CallbackAdapter(5, postponeIdFilter));
        LambdaDispatcher postponeIdDispatcher = new LambdaDispatcher(2, emailProfileSetupRepository);
        MaybeFlatMapCompletable singleFlatMap = new MaybeFlatMapCompletable(singleFilter, new CallbackAdapter(6, postponeIdDispatcher));
        BlockingMultiObserver blockingObserver = new BlockingMultiObserver();
        singleFlatMap.subscribe(blockingObserver);
        // Blocks the worker thread until completion. An error from the chain is rethrown here, so
        // the Success below is skipped.
        blockingObserver.blockingGet();
        return new ListenableWorker.Result.Success();
    }
}
