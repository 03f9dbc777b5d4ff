/*
 * Wraps an okio Source and, after every read, reports the running total of bytes read so far to a
 * callback.
 */
package com.selratia.base.files.downloader;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressSource extends ForwardingSource {
    public long bytesRead;
    public final CommunicationType onProgress;

    public ProgressSource(Source source, CommunicationType onProgress) {
        super(source);
        this.onProgress = onProgress;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long jRead = super.read(sink, byteCount);
        // End of stream (-1) adds nothing but still triggers a report: reads of 8192, 100 and then
        // -1 report 8192, 8292 and 8292.
        this.bytesRead += jRead != -1L ? jRead : 0L;
        this.onProgress.invoke(Long.valueOf(this.bytesRead));
        return jRead;
    }
}
