package com.selratia.base.files.downloader;

import androidx.hilt.work.b_2;

/**
 * Hilt worker binding for DownloadWorker.
 */
public interface DownloadWorkerComponent extends b_2<DownloadWorker> {
}
