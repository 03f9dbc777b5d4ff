/*
 * Predicate that returns true for an Absent Optional. DownloadScheduler uses it to end the
 * notification stream after the first Absent value.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.util.Optional;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadingFilter extends Lambda implements Function1 {
    public static final DownloadingFilter INSTANCE = new DownloadingFilter(1);

    @Override
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "it");
        return optional instanceof Optional.Absent;
    }

    /**
     * The argument is the function arity passed to Lambda; INSTANCE uses 1.
     */
    public DownloadingFilter(int i) {
        super(i);
    }
}
