package app.reactive;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a ContentUriObserver for a Uri over one content resolver and its schedulers; the
 * observer does not follow descendant Uris.
 */
public final class ContentUriObserverFactory {
    public final ContentResolver resolver;
    public final RxSchedulers schedulers;

    public ContentUriObserverFactory(ContentResolver resolver, RxSchedulers schedulers) {
        this.resolver = resolver;
        this.schedulers = schedulers;
    }

    public static ContentUriObserver createUriQuery(ContentUriObserverFactory factory, Uri uri) {
        factory.getClass();
        Intrinsics.checkNotNullParameter(uri, "uri");
        return new ContentUriObserver(uri, false, factory.resolver, factory.schedulers);
    }
}
