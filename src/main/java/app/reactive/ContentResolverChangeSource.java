/*
 * Turns changes reported by a ContentResolver into a Flowable of Unit signals, one per change
 * callback. Both observe methods end in observeUriIterable, whose subscribe logic lives in
 * ContentChangeOnSubscribe; the nested ChangeObserver forwards each callback to the subscriber's
 * emitter.
 */
package app.reactive;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class ContentResolverChangeSource implements ContentChangeSource {

    public final ContentResolver resolver;

    public ContentResolverChangeSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableCreate observeUris(Uri[] uris, boolean notifyForDescendants) {
        Intrinsics.checkNotNullParameter(uris, "uris");
        return observeUriIterable((Iterable) ArraysKt.asList(uris), notifyForDescendants);
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableCreate observeUriIterable(Iterable<Uri> uriList, boolean notifyForDescendants) {
        // LATEST backpressure keeps only the newest pending signal when the subscriber falls
        // behind; because every item is Unit, only the count of changes is lost.
        return new io.reactivex.internal.operators.flowable.FlowableCreate(new ContentChangeOnSubscribe(uriList, this, notifyForDescendants),
                io.reactivex.BackpressureStrategy.LATEST);
    }

    public static final class ChangeObserver extends ContentObserver {
        public final io.reactivex.FlowableEmitter emitter;

        public ChangeObserver(io.reactivex.FlowableEmitter emitter) {
            // The main-looper Handler makes onChange run on the main thread.
            super(new Handler(Looper.getMainLooper()));
            this.emitter = emitter;
        }

        @Override
        public final void onChange(boolean selfChange) {
            io.reactivex.FlowableEmitter emitter = this.emitter;
            // selfChange is ignored, and callbacks that arrive after cancellation are dropped.
            if (!emitter.isCancelled()) {
                emitter.onNext(Unit.INSTANCE);
            }
        }
    }
}
