package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the latest state, starting as Idle, and replays it to new observers.
 */
public final class DownloadStatusHolder implements DownloadStatusListener, DownloadStatusSource {
    public final mu.a_2 statusSubject;

    public DownloadStatusHolder() {
        DownloadState.Idle idle = DownloadState.Idle.INSTANCE;
        Object[] emptyArray = mu.a_2.t;
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(idle, "defaultValue is null");
        mu.a_2 subject = new mu.a_2<>();
        // Seeds Idle as the current value so subscribers get a state at once.
        subject.q.lazySet(idle);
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
        mu.a_2 subject = this.statusSubject;
        // Repeated equal states are dropped, so observers see only changes.
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged distinctStatuses = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(subject, selector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        return new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(distinctStatuses);
    }
}
