/*
 * Keeps the latest DownloadState in a BehaviorProcessor seeded with Idle. onStatusChanged pushes
 * each new state. getStatus exposes the states as a Flowable that repeats the current state to
 * each new subscriber, skips a state equal to the one before it, and keeps only the newest state
 * when a subscriber falls behind.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStatusHolder implements DownloadStatusListener, DownloadStatusSource {
    public final io.reactivex.processors.BehaviorProcessor statusSubject;

    public DownloadStatusHolder() {
        DownloadState.Idle idle = DownloadState.Idle.INSTANCE;
        io.reactivex.processors.BehaviorProcessor subject = io.reactivex.processors.BehaviorProcessor.createDefault(idle);
        this.statusSubject = subject;
    }

    @Override
    public final void onStatusChanged(DownloadState status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.statusSubject.onNext(status);
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest getStatus() {
        io.reactivex.functions.Function selector = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.processors.BehaviorProcessor subject = this.statusSubject;
        // Each call builds a fresh chain over the same processor, so every subscriber sees one
        // shared current state.
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinctStatuses = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(subject, selector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        return new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(distinctStatuses);
    }
}
