/*
 * Last map stage of DownloadManagerImpl.download: wraps each Integer progress value in a
 * DownloadManager.DownloadProgress.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetryStateMapper extends Lambda implements Function1 {
    public static final RetryStateMapper INSTANCE = new RetryStateMapper(1);

    @Override
    public final Object invoke(Object obj) {
        Integer progress = (Integer) obj;
        Intrinsics.checkNotNullParameter(progress, "it");
        return new DownloadManager.DownloadProgress(progress);
    }

    /**
     * The argument is the Lambda arity; INSTANCE passes 1.
     */
    public RetryStateMapper(int i) {
        super(i);
    }
}
