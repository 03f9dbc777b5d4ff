/*
 * Produces the change stream from a ContentResolver through SubscriptionDispatcher. Under
 * backpressure it keeps only the newest pending change, so a slow consumer receives the latest
 * notification instead of a queue of them.
 */
package app.calllog;

import android.content.ContentResolver;

import app.voice.SubscriptionDispatcher;
import rx.internal.operators.OperatorOnBackpressureLatest;

public final class ResolverChangeSource implements ChangeSource {

    public final ContentResolver resolver;

    public ResolverChangeSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    @SuppressWarnings("unchecked")
    public rx.Observable<Void> observeChanges() {
        return rx.Observable.unsafeCreate(new SubscriptionDispatcher(3, this))
                .lift(OperatorOnBackpressureLatest.instance());
    }
}
