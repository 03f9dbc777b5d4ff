/*
 * Forwards progress values from an upload's request body to a Flowable as Uploading states;
 * UploadTask creates one per upload and hands it to FileRequestBody.
 */
package app.upload;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.FlowableEmitter;

public final class UploadProgressListener extends Lambda implements Function1 {
    public final FlowableEmitter progress;

    public UploadProgressListener(FlowableEmitter emitter) {
        super(1);
        this.progress = emitter;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        FlowableEmitter emitter = this.progress;
        // No state is emitted once the subscriber has cancelled.
        if (!emitter.isCancelled()) {
            emitter.onNext(new UploadRequester.UploadState.Uploading(intValue));
        }
        return Unit.INSTANCE;
    }
}
