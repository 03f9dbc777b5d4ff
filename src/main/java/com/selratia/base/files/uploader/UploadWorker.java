/*
 * Runs uploads as a WorkManager job by building an RxJava chain and blocking on it. A generated
 * stream pulls upload requests from the coordinator; each request passes one UploadAction as it
 * goes by and is uploaded by another, with at most one upload at a time. When the stream finishes,
 * a Success result goes through a result handler, errors are mapped to a result, and a finally
 * step runs. The chain races a stop signal, and whichever finishes first decides the returned
 * result.
 */
package com.selratia.base.files.uploader;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import app.analytics.GatheringReporter;

import app.session.TaskTracker;

import com.selratia.base.files.downloader.SupplierFactory;
import com.selratia.base.work.BaseWorker;

import io.reactivex.internal.operators.completable.CompletableToSingle;

import io.reactivex.internal.operators.flowable.FlowableFlatMapCompletable;
import io.reactivex.internal.operators.flowable.FlowableGenerate;
import io.reactivex.internal.operators.flowable.FlowableDoOnEach;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.internal.operators.single.SingleAmb;
import io.reactivex.internal.operators.single.SingleDelayWithPublisher;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import io.reactivex.subjects.CompletableSubject;

import app.upload.LambdaAdapter;
import app.upload.UploadAction;
import app.upload.UploadCoordinator;
import app.upload.UploadErrorMapper;
import app.upload.UploadPollEmitter;
import app.upload.UploadWorkResultHandler;

public final class UploadWorker extends BaseWorker {
    /**
     * Completed only in onStopped. In performWork's race it becomes a Success result, so a stopped
     * worker returns promptly.
     */
    public final CompletableSubject cancellables;
    public final UploadCoordinator uploader;

    public UploadWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, UploadCoordinator uploader) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(uploader, "uploader");
        this.uploader = uploader;
        this.cancellables = CompletableSubject.create();
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        // Completing the subject wins the race in performWork, which unblocks blockingGet; the amb
        // then disposes the upload chain.
        this.cancellables.onComplete();
    }

    @Override
    public final ListenableWorker.Result performWork() {
        UploadCoordinator uploadCoordinator = this.uploader;
        uploadCoordinator.getClass();
        // SupplierFactory(4) gives each subscription a new LinkedHashSet as generator state, and
        // that state is passed to UploadPollEmitter on every pull.
        Flowable generated = Flowable.generate(new SupplierFactory(4), new UploadPollEmitter(uploadCoordinator));
        FlowableDoOnEach peeked = new FlowableDoOnEach<>(generated, new LambdaAdapter(9, new UploadAction(uploadCoordinator, 0)), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
        // A maxConcurrency of 1 runs uploads one after another: the next request is pulled only
        // after the current upload completes.
        ObjectHelper.verifyPositive(1, "maxConcurrency");
        FlowableFlatMapCompletable uploads = new FlowableFlatMapCompletable<>(peeked, new LambdaAdapter(13, new UploadAction(uploadCoordinator, 1)), false, 1);
        Single g = Single.just(new ListenableWorker.Result.Success());
        // Holds back the Success until the upload stream completes, so a result appears only after
        // every upload has finished. An upload error propagates in its place.
        SingleDelayWithPublisher delayed = new SingleDelayWithPublisher<>(g, uploads);
        SingleDoOnSuccess handled = new SingleDoOnSuccess<>(delayed, new LambdaAdapter(14, new UploadWorkResultHandler(this.uploader)));
        LambdaAdapter lambdaAdapter = new LambdaAdapter(15, UploadErrorMapper.INSTANCE);
        // Errors from the uploads or from the handler are turned into a result by
        // UploadErrorMapper, so they do not fail blockingGet.
        SingleResumeNext recovered = new SingleResumeNext<>(handled, lambdaAdapter);
        UploadPollEmitter uploadPollEmitter = new UploadPollEmitter(this.uploader);
        // The finally step runs after success, error or disposal. The whole chain is subscribed on
        // the upload store's secondary scheduler.
        Single scheduled = new SingleDoFinally<>(recovered, uploadPollEmitter).subscribeOn(this.uploader.uploadStore.getSecondary());
        ListenableWorker.Result.Success stoppedResult = new ListenableWorker.Result.Success();
        // Whichever finishes first wins: the upload chain or the stop signal.
        SingleSource[] sources = {scheduled, new CompletableToSingle<>(this.cancellables, null, stoppedResult)};
        // blockingGet holds the worker thread until one source succeeds, and the other source is
        // then disposed.
        Object result = new SingleAmb<>(sources, null).blockingGet();
        Intrinsics.checkNotNullExpressionValue(result, "blockingGet(...)");
        return (ListenableWorker.Result) result;
    }
}
