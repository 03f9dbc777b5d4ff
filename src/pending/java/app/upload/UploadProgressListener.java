package app.upload;

import app.collectionutil.Lambda;
import ev.Function1;
import ru.Unit;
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

    @Override // ev.Function1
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
