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
        vt.b_2.a(idle, "defaultValue is null");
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
    public final zt.p0_2 getStatus() {
        vt.a_2.l_2 selector = vt.a_2.a;
        mu.a_2 subject = this.statusSubject;
        // Repeated equal states are dropped, so observers see only changes.
        zt.i_2 distinctStatuses = new zt.i_2<>(subject, selector, vt.b_2.a);
        return new zt.p0_2<>(distinctStatuses);
    }
}
