/*
 * Builds the progress stream for a single file download. download wraps an EmitterSource in a
 * Flowable and lets through at most one value per 200 ms on the primary scheduler. It keeps only
 * the latest value under backpressure and drops repeats. It then maps each value through a
 * CommunicationType stage and RetryStateMapper into DownloadManager.DownloadProgress values.
 * RangeDownloadJob reads the client, file writer and URL resolver fields from this object.
 */
package com.selratia.base.files.downloader;

import app.session.TaskTracker;
import com.selratia.base.files.FileWriter;
import com.selratia.base.files.UploadSignatureClient;
import emitters.EmitterSource;
import api.ApiClient;
import java.io.File;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import app.reactive.DataSourceProvider;
import io.reactivex.internal.operators.flowable.FlowableThrottleLatest;

public final class DownloadManagerImpl implements DownloadManager {

    public final DataSourceProvider scheduler;
    public final TaskTracker backgroundTasks;
    public final ApiClient httpClient;
    public final FileWriter fileRepository;
    public final UploadSignatureClient urlResolver;

    /**
     * Only backgroundTaskManager is null-checked; the other dependencies are stored as given.
     */
    public DownloadManagerImpl(ApiClient httpClient, FileWriter fileRepository, UploadSignatureClient urlResolver, TaskTracker backgroundTaskManager, DataSourceProvider scheduler) {
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        this.httpClient = httpClient;
        this.fileRepository = fileRepository;
        this.urlResolver = urlResolver;
        this.backgroundTasks = backgroundTaskManager;
        this.scheduler = scheduler;
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableMap download(File file, String uuid, long fileId) {
        Intrinsics.checkNotNullParameter(file, "targetFile");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // With emitLast set to false, throttleLatest drops an item still waiting in its window
        // when the source completes. So the final value is withheld if it arrives within 200 ms of
        // the previous emission.
        io.reactivex.Flowable throttled = io.reactivex.Flowable.create(new EmitterSource(this, file, uuid, fileId, 2), io.reactivex.BackpressureStrategy.LATEST)
                .throttleLatest(200L, TimeUnit.MILLISECONDS, scheduler.getPrimary(), false);
        io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest latest = new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(throttled);
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        // Equal consecutive values are dropped, so the same value reported twice in a row reaches
        // subscribers once.
        io.reactivex.Flowable distinct = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(latest, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        CommunicationType observerTrackingStrategy = new CommunicationType(this, fileId, 1);
        return (io.reactivex.internal.operators.flowable.FlowableMap) distinct.map(new FunctionAdapter(observerTrackingStrategy, 5)).map(new FunctionAdapter(RetryStateMapper.INSTANCE, 6));
    }
}
