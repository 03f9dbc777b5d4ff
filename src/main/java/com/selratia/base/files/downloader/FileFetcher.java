/*
 * Contract for watching one download request as a stream that stops at a predicate.
 */
package com.selratia.base.files.downloader;

import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate;

public interface FileFetcher {
    FlowableTakeUntilPredicate fetchFiles(DownloadRequestIdentifier downloadRequestIdentifier);
}
