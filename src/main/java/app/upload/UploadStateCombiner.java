/*
 * Combines an optional UploadInfo, the current UploadCounts and an integer stage into an optional
 * ongoing-upload notification. It does this by mapping the optional through an UploadSummaryMapper
 * built from these values and the two ids given at construction.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import io.reactivex.functions.Function3;

public final class UploadStateCombiner implements Function3 {
    public final long resourceId;
    public final long uploadId;

    public UploadStateCombiner(long j10, long j11) {
        this.uploadId = j10;
        this.resourceId = j11;
    }

    @Override // io.reactivex.functions.Function3
    public final Object apply(Object obj, Object obj2, Object obj3) {
        final Optional<UploadRepository.UploadInfo> optional = (Optional) obj;
        final UploadRepository.UploadCounts counts = (UploadRepository.UploadCounts) obj2;
        final int intValue = ((Integer) obj3).intValue();
        Intrinsics.checkNotNullParameter(optional, "upload");
        Intrinsics.checkNotNullParameter(counts, "counts");
        // The first constructor argument becomes the mapper's first argument and the second
        // becomes its last; a new mapper is built on each call because counts and stage change.
        return OptionalKt.map(optional, new UploadSummaryMapper(this.uploadId, intValue, counts, this.resourceId));
    }
}
