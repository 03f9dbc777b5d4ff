/*
 * Bundles the collaborators of the download pipeline into one object that the worker and its
 * lambdas share: schedulers supplies the secondary scheduler, fileWriter runs the byte download,
 * and eventSink and progressTracker receive each progress value.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.files.UniqueFileFactory;
import com.selratia.base.files.FilesCleanupJob;
import app.reactive.DataSourceProvider;

public final class DownloadDependencies {
    public final FilesCleanupJob localFiles;
    public final FileFetcher fileFetcher;
    public final DownloadManager fileWriter;
    public final DownloadStateSink requestStore;
    public final DownloadStatusListener eventSink;
    public final UniqueFileFactory files;
    public final DownloadObserver progressTracker;
    public final DataSourceProvider schedulers;

    /**
     * Parameter order differs from field order, so callers must follow this signature rather than
     * the field list; each argument is stored once and never replaced.
     */
    public DownloadDependencies(DataSourceProvider dataSourceProvider, UniqueFileFactory fileStorage, DownloadStateSink downloadStateSink, DownloadManager quadeNex, FileFetcher fileFetcher, DownloadStatusListener downloadStatusListener, DownloadObserver downloadObserver, FilesCleanupJob localFiles) {
        this.schedulers = dataSourceProvider;
        this.files = fileStorage;
        this.requestStore = downloadStateSink;
        this.fileWriter = quadeNex;
        this.fileFetcher = fileFetcher;
        this.eventSink = downloadStatusListener;
        this.progressTracker = downloadObserver;
        this.localFiles = localFiles;
    }
}
