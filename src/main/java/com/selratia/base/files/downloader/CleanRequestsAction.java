/*
 * Wraps a deferred deletion as a no-argument Kotlin function: it captures a fetcher and a set of
 * request identifiers, and invoking it hands that set to the cleaner held in the fetcher's arg
 * field.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.CachedFetcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Set;

public final class CleanRequestsAction extends Lambda implements Function0 {
    public final CachedFetcher owner;
    public final Set<DownloadRequestIdentifier> requests;

    public CleanRequestsAction(CachedFetcher cachedFetcher, Set<DownloadRequestIdentifier> set) {
        super(0);
        this.owner = cachedFetcher;
        this.requests = set;
    }

    @Override
    public final Object invoke() {
        ((DownloadedDocumentsCleaner) this.owner.arg).deleteDocuments(this.requests);
        return Unit.INSTANCE;
    }
}
