/*
 * OkHttp request body that streams a local content URI as application/octet-stream, declaring its
 * length as upload.size. writeTo copies the file through a ProgressSink. That sink adds to
 * bytesWritten and updates lastPercent on this object as bytes pass, then calls onProgress. Those
 * two fields are therefore mutable state shared with the sink.
 */
package app.upload;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;

public final class FileRequestBody extends RequestBody {

    public final ContentResolver resolver;
    public final UploadRequester.FileInfo2 upload;
    public final UploadProgressListener onProgress;

    public long bytesWritten;
    public int lastPercent;

    public FileRequestBody(ContentResolver resolver, UploadRequester.FileInfo2 upload, UploadProgressListener onProgress) {
        super();
        this.resolver = resolver;
        this.upload = upload;
        this.onProgress = onProgress;
    }

    @Override
    public final long contentLength() {
        // This must match the number of bytes the URI yields, because it is sent as the declared
        // body length and ProgressSink divides by it to get percentages.
        return upload.size;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.Companion.parse("application/octet-stream");
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Uri localUri = upload.localUri;
        InputStream stream = resolver.openInputStream(localUri);
        // openInputStream can return null, so that case becomes an IllegalArgumentException naming
        // the URI before any bytes are written.
        if (stream == null) {
            throw new IllegalArgumentException("Failed to open file: " + upload.localUri);
        }

        BufferedSource source = Okio.buffer(Okio.source(stream));
        try {
            source.readAll(new ProgressSink(sink, this));
        } catch (Throwable e) {
            // closeFinally closes the source and, if closing also fails, attaches that failure as
            // suppressed to the original error, which is then rethrown.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(source, e);
            }
        }
        CloseableKt.closeFinally(source, null);
    }
}
