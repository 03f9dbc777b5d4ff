package app.upload;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import zt.Observables;

/**
 * Forwards byte-progress callbacks into the emitter as Uploading states.
 */
public final class UploadProgressListener extends Lambda implements Function1 {
    public final Observables.Emitter progress;

    public UploadProgressListener(Observables.Emitter emitter) {
        super(1);
        this.progress = emitter;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        Observables.Emitter emitter = this.progress;
        // Emitting after disposal is skipped, so late progress callbacks after cancellation are
        // dropped silently.
        if (!emitter.disposable.isDisposed()) {
            emitter.onNext(new UploadRequester.UploadState.Uploading(intValue));
        }
        return Unit.INSTANCE;
    }
}
