/*
 * Maps any non-null Boolean to a fresh zero-percent DownloadProgress, through one shared instance.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultStateMapper extends Lambda implements Function1 {
    public static final DefaultStateMapper instance = new DefaultStateMapper(1);

    public DefaultStateMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Boolean) obj, "it");
        // The flag's value is ignored, so true and false both give progress 0.
        return new DownloadManager.DownloadProgress(0);
    }
}
