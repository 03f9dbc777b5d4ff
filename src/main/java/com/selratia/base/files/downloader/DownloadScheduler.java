/*
 * Drives download notifications in reaction to DownloadObserver callbacks. For each request,
 * onProgress builds one stream that combines the repository record, the overall counts and the
 * pushed progress values. That stream shows or cancels the ongoing notification at most once a
 * second, and onStop tears it down. onStart and onFinish each run a DownloadStateTask on the
 * secondary scheduler, replacing a still-running task of the same kind. The mutable fields are
 * only changed inside synchronized methods, so one monitor guards the current request and the
 * subscriptions.
 */
package com.selratia.base.files.downloader;

import app.session.TaskTracker;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import app.reactive.RxUtils;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate;
import io.reactivex.internal.operators.flowable.FlowableThrottleLatest;

public final class DownloadScheduler implements DownloadObserver {

    /**
     * Id of the request that downloadJob follows; null when no job is set up.
     */
    public DownloadRequestIdentifier currentRequest;
    public io.reactivex.disposables.Disposable downloadJob;
    public io.reactivex.internal.observers.CallbackCompletableObserver dispatchSubscription;
    public io.reactivex.internal.observers.CallbackCompletableObserver refreshSubscription;
    public final DownloadRepository repository;
    public final DownloadNotifier listener;
    public final DataSourceProvider schedulers;
    public final TaskTracker backgroundTasks;
    /**
     * Feeds progress values into the combined stream. A PublishProcessor replays nothing, so only
     * values pushed after subscription reach it.
     */
    public final io.reactivex.processors.PublishProcessor<Integer> progressSubject;

    public DownloadScheduler(DownloadRepository repository, DownloadNotifier listener, DataSourceProvider schedulers, TaskTracker backgroundTaskManager) {
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        this.repository = repository;
        this.listener = listener;
        this.schedulers = schedulers;
        this.backgroundTasks = backgroundTaskManager;
        this.progressSubject = io.reactivex.processors.PublishProcessor.create();
    }

    @Override
    public final synchronized void onFinish() {
        io.reactivex.internal.observers.CallbackCompletableObserver sVar = this.dispatchSubscription;
        if (sVar != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(sVar);
        }
        // Selector 2 makes DownloadStateTask.run take its default branch: the refresh that sorts
        // downloads into completed and ready-to-share notifications.
        DownloadStateTask task = new DownloadStateTask(this, 2);
        this.dispatchSubscription = RxUtils.subscribeCompletable(new io.reactivex.internal.operators.completable.CompletableFromAction(task).subscribeOn(schedulers.getSecondary()));
    }

    @Override
    public final void onRequest(DocumentSourceType source, Set<Long> resources) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Unlike onFinish and onStart, this subscription is not stored, so an earlier removal
        // still running is not disposed.
        RemovalRequest action = new RemovalRequest(this, source, resources, 0);
        RxUtils.subscribeCompletable(new io.reactivex.internal.operators.completable.CompletableFromAction(action).subscribeOn(schedulers.getSecondary()));
    }

    @Override
    public final synchronized void onStop() {
        io.reactivex.disposables.Disposable disposable = this.downloadJob;
        if (disposable != null) {
            disposable.dispose();
        }
        this.downloadJob = null;
        this.currentRequest = null;
        this.listener.cancelProgress();
    }

    @Override
    public final synchronized void onProgress(DownloadRequest downloadRequest, int progress) {
        Intrinsics.checkNotNullParameter(downloadRequest, "downloadRequest");
        DownloadRequestIdentifier downloadRequestIdentifier = this.currentRequest;
        // Progress for a different request disposes the old job first, so the block below builds a
        // fresh stream for the new id.
        if (downloadRequestIdentifier != null && !downloadRequestIdentifier.equals(downloadRequest.id)) {
            this.currentRequest = null;
            io.reactivex.disposables.Disposable g = this.downloadJob;
            if (g != null) {
                g.dispose();
            }
            this.downloadJob = null;
        }
        if (this.downloadJob == null) {
            this.currentRequest = downloadRequest.id;
            long currentTimeMillis = System.currentTimeMillis();
            // combineLatest emits nothing until all three sources have emitted once, so the
            // notification first appears after a progress value arrives. The start time given to
            // ResourceLinkMapper becomes the timestamp of every notification from this job.
            io.reactivex.Flowable linksBelowEach = io.reactivex.Flowable.combineLatest(
                    this.repository.observeDownload(downloadRequest.id),
                    this.repository.observeChanges(),
                    this.progressSubject,
                    new ResourceLinkMapper(0, currentTimeMillis)
            );
            DownloadingFilter downloadingFilter = DownloadingFilter.INSTANCE;
            FunctionAdapter skipAbsent = new FunctionAdapter(downloadingFilter, 25);
            // DownloadingFilter tests for Absent, so the first Absent value still passes through,
            // letting the consumer cancel the notification, and the stream then completes.
            FlowableTakeUntilPredicate notificationInfos = new FlowableTakeUntilPredicate<>(linksBelowEach, skipAbsent);
            io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
            io.reactivex.Flowable throttled = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(notificationInfos, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()).throttleLatest(1L, TimeUnit.SECONDS, schedulers.getPrimary(), false);
            // Consumer selector 0 shows Present values as the ongoing notification and cancels the
            // notification on Absent.
            this.downloadJob = ObservableExtensionsKt.subscribeTo(new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(throttled), new DownloadStateTask(this, 0));
        }
        // Pushed only after the subscription above exists, so the first progress value of a new
        // request is not lost.
        this.progressSubject.onNext(progress);
    }

    @Override
    public final synchronized void onStart() {
        io.reactivex.internal.observers.CallbackCompletableObserver sVar = this.refreshSubscription;
        if (sVar != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(sVar);
        }
        // Selector 1 runs the branch that either shows the queued requests as failed or cancels
        // the ongoing notification.
        DownloadStateTask task = new DownloadStateTask(this, 1);
        this.refreshSubscription = RxUtils.subscribeCompletable(new io.reactivex.internal.operators.completable.CompletableFromAction(task).subscribeOn(schedulers.getSecondary()));
    }
}
