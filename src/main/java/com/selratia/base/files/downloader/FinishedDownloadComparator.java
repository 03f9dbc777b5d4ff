/*
 * Compares DownloadRepository.DownloadInfo values by the second argument's finishedAt against the
 * first's, which reverses natural Instant order. showCompleted sorts its summary file names with
 * it.
 */
package com.selratia.base.files.downloader;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.Instant;

import java.util.Comparator;

// Orders downloads by finish time, latest first.
public final class FinishedDownloadComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Instant secondFinishedAt = ((DownloadRepository.DownloadInfo) second).finishedAt;
        Intrinsics.checkNotNull(secondFinishedAt);
        Instant firstFinishedAt = ((DownloadRepository.DownloadInfo) first).finishedAt;
        Intrinsics.checkNotNull(firstFinishedAt);
        // A null finishedAt on either argument throws before any comparison is made.
        return ComparisonsKt.compareValues(secondFinishedAt, firstFinishedAt);
    }
}
