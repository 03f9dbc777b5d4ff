package app.reactive;

import android.content.ContentResolver;
import android.net.Uri;
import app.voice.SubscriptionDispatcher;
import rx.internal.operators.g1_2;

/**
 * Turns content changes under a Uri into a stream; notifyForDescendants also covers child Uris.
 */
public final class ContentUriObserver {
    public final Uri contentUri;
    public final boolean notifyForDescendants;
    public final ContentResolver resolver;
    public final AppSchedulers2 schedulers;

    public ContentUriObserver(Uri uri, boolean z, ContentResolver contentResolver, AppSchedulers2 schedulers) {
        fv.k_2.f(uri, "uri");
        this.contentUri = uri;
        this.notifyForDescendants = z;
        this.resolver = contentResolver;
        this.schedulers = schedulers;
    }

    public static bx.m_2 observeChanges(ContentUriObserver observer) {
        ix.c_2 backgroundScheduler = observer.schedulers.getBackgroundScheduler();
        fv.k_2.f(backgroundScheduler, "scheduler");

        // Change notifications are delivered on the background scheduler, never on the caller's
        // thread.
        return bx.m_2.P(new SubscriptionDispatcher(2, observer)).v(g1_2.a_2.a).A(backgroundScheduler, rx.internal.util.d_2.o);
    }
}
