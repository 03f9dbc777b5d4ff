/*
 * Starts the byte download for one request: given a pair of request and target file, it returns a
 * Flowable of progress from the download manager, delivered on the secondary scheduler, with an
 * extra action attached for completion.
 */
package com.selratia.base.files.downloader;

import java.io.File;

import actions.IndexedAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class DownloadStarter extends Lambda implements Function1 {
    public final DownloadDependencies downloader;

    public DownloadStarter(DownloadDependencies downloadDependencies) {
        super(1);
        this.downloader = downloadDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // The pair must be non-null; its first element is the request and its second the file to
        // write into.
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        DownloadRequest downloadRequest = (DownloadRequest) pair.getFirst();
        File file = (File) pair.getSecond();
        DownloadDependencies downloadDependencies = this.downloader;
        io.reactivex.Flowable progress = downloadDependencies.fileWriter.download(file, downloadRequest.uploadUuid, downloadRequest.fileSize).observeOn(downloadDependencies.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize());
        IndexedAction action = new IndexedAction(3, downloadDependencies, downloadRequest);
        io.reactivex.functions.Consumer consumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        // Arguments are onNext, onError, onComplete and onAfterTerminate: only completion runs the
        // indexed action, and the other three do nothing.
        return new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(progress, consumer, consumer, action, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }
}
