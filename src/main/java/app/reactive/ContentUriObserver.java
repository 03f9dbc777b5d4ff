/*
 * Holds a required content Uri, a descendants flag, a ContentResolver and schedulers.
 * observeChanges builds a Unit stream from a SubscriptionDispatcher given this object, keeps only
 * the newest item when the consumer lags, and delivers items on the background scheduler.
 */
package app.reactive;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;
import android.net.Uri;
import app.voice.SubscriptionDispatcher;
import rx.internal.operators.OperatorOnBackpressureLatest;

public final class ContentUriObserver {
    public final Uri contentUri;
    public final boolean notifyForDescendants;
    public final ContentResolver resolver;
    public final RxSchedulers schedulers;

    public ContentUriObserver(Uri uri, boolean z, ContentResolver contentResolver, RxSchedulers schedulers) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.contentUri = uri;
        this.notifyForDescendants = z;
        this.resolver = contentResolver;
        this.schedulers = schedulers;
    }

    public static rx.Observable<kotlin.Unit> observeChanges(ContentUriObserver observer) {
        rx.Scheduler backgroundScheduler = observer.schedulers.getBackgroundScheduler();
        Intrinsics.checkNotNullParameter(backgroundScheduler, "scheduler");

        // OperatorOnBackpressureLatest drops all but the latest pending notification, and
        // observeOn buffers up to RxRingBuffer.SIZE items while switching threads.
        return rx.Observable.unsafeCreate(new SubscriptionDispatcher(2, observer)).lift(OperatorOnBackpressureLatest.instance()).observeOn(backgroundScheduler, rx.internal.util.RxRingBuffer.SIZE);
    }
}
