package com.selratia.base.files.downloader;

import zt.k1_2;

/**
 * Source of a request's file stream.
 */
public interface FileFetcher {
    k1_2 fetchFiles(DownloadRequestIdentifier downloadRequestIdentifier);
}
