package app.reactive;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.collectionutil.Intrinsics;

/**
 * Turns ContentResolver notifications into a Flowable. With LATEST backpressure, bursts of changes
 * are conflated for slow consumers.
 */
public final class ContentResolverChangeSource implements ContentChangeSource {

    public final ContentResolver resolver;

    public ContentResolverChangeSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final zt.f_2 observeUris(Uri[] uris, boolean notifyForDescendants) {
        Intrinsics.f(uris, "uris");
        return observeUriIterable((Iterable) su.i_2.a(uris), notifyForDescendants);
    }

    @Override
    public final zt.f_2 observeUriIterable(Iterable<Uri> uriList, boolean notifyForDescendants) {
        return nt.Flowable.o(new ContentChangeOnSubscribe(uriList, this, notifyForDescendants),
                nt.BackpressureStrategy.LATEST);
    }

    /**
     * Callbacks are delivered on the main looper's handler, so onChange always runs on the main
     * thread.
     */
    public static final class ChangeObserver extends ContentObserver {
        public final zt.f_2.b_2 emitter;

        public ChangeObserver(zt.f_2.b_2 emitter) {
            super(new Handler(Looper.getMainLooper()));
            this.emitter = emitter;
        }

        @Override
        public final void onChange(boolean selfChange) {
            zt.f_2.b_2 emitter = this.emitter;
            // Stops emitting once the subscriber has cancelled.
            if (!emitter.n.a()) {
                emitter.onNext(ru.Unit.a);
            }
        }
    }
}
