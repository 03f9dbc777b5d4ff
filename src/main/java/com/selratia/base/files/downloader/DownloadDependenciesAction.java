/*
 * Supplies callbacks built around one DownloadDependencies instance. accept works as a stream
 * generator that hands out each stored download request once, then completes. run performs one of
 * two progress-tracker hooks, chosen by variant.
 */
package com.selratia.base.files.downloader;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Set;

import io.reactivex.Emitter;

public final class DownloadDependenciesAction implements BiConsumer, Action {
    /**
     * Selects what run does: 0 reports Idle and finishes progress, and any other value only stops
     * progress.
     */
    public final int variant;
    public final DownloadDependencies dependencies;

    public DownloadDependenciesAction(DownloadDependencies downloadDependencies, int variant) {
        this.variant = variant;
        this.dependencies = downloadDependencies;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The set is the generator's state and is shared across calls, so requests emitted earlier
        // are skipped on later calls.
        Set<DownloadRequestIdentifier> emittedRequestIdentifiers = (Set) obj;
        Emitter emitter = (Emitter) obj2;
        Intrinsics.checkNotNullParameter(this.dependencies, "this$0");
        Intrinsics.checkNotNullParameter(emittedRequestIdentifiers, "emittedIds");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Takes the first stored request whose id is not yet in the set. obj ends as null when
        // every stored request was already emitted.
        Iterator it2 = this.dependencies.requestStore.getAllRequests().iterator();
        while (true) {
            if (!it2.hasNext()) {
                obj = null;
                break;
            }
            obj = it2.next();
            if (!emittedRequestIdentifiers.contains(((DownloadRequest) obj).id)) {
                break;
            }
        }
        DownloadRequest downloadRequest = (DownloadRequest) obj;
        // Adding the id before emitting keeps the next call from returning the same request. For
        // example, with stored requests A and B, the first call emits A, the second emits B and
        // the third completes the stream.
        if (downloadRequest != null) {
            emittedRequestIdentifiers.add(downloadRequest.id);
            emitter.onNext(downloadRequest);
        } else {
            emitter.onComplete();
        }
    }

    @Override
    public void run() {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dependencies, "this$0");
                this.dependencies.eventSink.onStatusChanged(DownloadState.Idle.INSTANCE);
                this.dependencies.progressTracker.onFinish();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.dependencies, "this$0");
                this.dependencies.progressTracker.onStop();
                return;
        }
    }
}
