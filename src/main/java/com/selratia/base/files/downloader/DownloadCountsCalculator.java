/*
 * Adds two DownloadCounts snapshots and returns their combined totals.
 */
package com.selratia.base.files.downloader;

public interface DownloadCountsCalculator {
    DownloadRepository.DownloadCounts sum(DownloadRepository.DownloadCounts first, DownloadRepository.DownloadCounts second);
}
