package app.calllog;

import android.content.ContentResolver;

import app.voice.SubscriptionDispatcher;
import rx.internal.operators.g1_2;

/**
 * Turns content resolver change notifications into an observable stream.
 */
public final class ResolverChangeSource implements ChangeSource {

    public final ContentResolver resolver;

    public ResolverChangeSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    @SuppressWarnings("unchecked")
    public bx.m_2<Void> observeChanges() {
        return bx.m_2.P(new SubscriptionDispatcher(3, this))
                .v(g1_2.a_2.a);
    }
}
