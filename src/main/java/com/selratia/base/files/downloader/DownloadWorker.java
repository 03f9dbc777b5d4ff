/*
 * Background worker that runs download requests one after another and reports a single WorkManager
 * result. performWork builds a chain: a generated Flowable of requests, each turned into a
 * Completable download, a Success result released only after all downloads finish, errors mapped
 * by DownloadErrorMapper, and a finishing action that runs however the chain ends. The chain runs
 * on the secondary scheduler while the worker's own thread waits on it.
 */
package com.selratia.base.files.downloader;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.work.BaseWorker;
import app.agenda2.LambdaDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.session.TaskTracker;

public final class DownloadWorker extends BaseWorker {
    public final DownloadDependencies downloader;

    public DownloadWorker(Context context, WorkerParameters workerParameters, TaskTracker taskTracker, GatheringReporter gatheringReporter, DownloadDependencies downloadDependencies) {
        super(context, workerParameters, taskTracker, gatheringReporter);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(taskTracker, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        Intrinsics.checkNotNullParameter(downloadDependencies, "downloader");
        this.downloader = downloadDependencies;
    }

    // Runs the pending downloads and blocks until they finish, mapping errors to a worker result.
    @Override
    public final ListenableWorker.Result performWork() {
        DownloadDependencies downloader = this.downloader;
        io.reactivex.Flowable requests = io.reactivex.Flowable.generate(new SupplierFactory(0), new DownloadDependenciesAction(downloader, 1));
        LambdaDispatcher download = new LambdaDispatcher(13, downloader);
        LambdaAdapter downloadAdapter = new LambdaAdapter(28, download);
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(1, "maxConcurrency");
        // maxConcurrency 1 runs one download at a time in arrival order; delayErrors false makes
        // the first failed download end the whole flow without starting later ones.
        io.reactivex.internal.operators.flowable.FlowableFlatMapCompletableCompletable downloads = new io.reactivex.internal.operators.flowable.FlowableFlatMapCompletableCompletable(requests, downloadAdapter, false, 1);
        io.reactivex.Single success = io.reactivex.Single.just(new ListenableWorker.Result.Success());
        // Success is emitted only once the downloads complete; if they error, Success is never
        // emitted and the error passes to the next step.
        io.reactivex.internal.operators.single.SingleDelayWithCompletable result = new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(success, downloads);
        LambdaAdapter errorAdapter = new LambdaAdapter(29, DownloadErrorMapper.errorMapper);
        io.reactivex.internal.operators.single.SingleResumeNext recovered = new io.reactivex.internal.operators.single.SingleResumeNext(result, errorAdapter);
        DownloadDependenciesAction finish = new DownloadDependenciesAction(downloader, 0);
        // SingleDoFinally runs finish after success, error or disposal; blockingGet blocks this
        // thread until the result is ready and throws if an unmapped error escapes.
        Object o = new io.reactivex.internal.operators.single.SingleDoFinally<>(recovered, finish).subscribeOn(downloader.schedulers.getSecondary()).blockingGet();
        Intrinsics.checkNotNullExpressionValue(o, "blockingGet(...)");
        return (ListenableWorker.Result) o;
    }
}
