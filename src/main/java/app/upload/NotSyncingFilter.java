/*
 * Predicate over an UploadStatus that is true for every status except SYNCING, so NONE and
 * COMPLETED from UploadStatusMapper pass.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NotSyncingFilter extends Lambda implements Function1 {
    public static final NotSyncingFilter INSTANCE = new NotSyncingFilter(1);

    public NotSyncingFilter(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        UploadStatus uploadStatus = (UploadStatus) obj;
        Intrinsics.checkNotNullParameter(uploadStatus, "it");
        // Identity comparison is enough because each enum constant is a single instance.
        return uploadStatus != UploadStatus.SYNCING;
    }
}
