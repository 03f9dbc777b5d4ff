/*
 * Okio sink wrapper that counts the bytes passing through to the real sink and reports
 * whole-percent progress through the owning FileRequestBody.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;

import java.io.IOException;

public final class ProgressSink extends ForwardingSink {

    public final FileRequestBody owner;

    public ProgressSink(BufferedSink delegate, FileRequestBody owner) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // Counting happens only after the delegate accepts the bytes, so a write that throws is
        // not counted.
        super.write(source, byteCount);

        FileRequestBody body = owner;
        long written = body.bytesWritten + byteCount;
        body.bytesWritten = written;
        // Computed in double and truncated, so 250 of 1000 bytes gives 25 and 999 of 1000 gives
        // 99. Because lastPercent starts at 0, writes that stay under 1% report nothing.
        Integer percent = Integer.valueOf((int) ((double) written * 100 / (double) body.upload.size));
        // Report only when the whole percentage changes
        if (body.lastPercent != percent) {
            body.lastPercent = percent.intValue();
            body.onProgress.invoke(percent);
        }
    }
}
