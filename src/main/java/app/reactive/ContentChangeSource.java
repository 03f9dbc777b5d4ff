package app.reactive;

import android.net.Uri;

/**
 * Source that tracks and retrieves observable content change events from ContentResolver uris. This
 * follows the same behaviour as
 * {@link android.content.ContentResolver#registerContentObserver(Uri, boolean, android.database.ContentObserver)}
 */
public interface ContentChangeSource {

    /**
     * Emits Unit on every change to any of the given uris, with the same descendant semantics as
     * registerContentObserver.
     */
    io.reactivex.internal.operators.flowable.FlowableCreate observeUris(Uri[] uris, boolean notifyForDescendants);

    /**
     * Same as observeUris but takes an iterable. Each element gets its own observer.
     */
    io.reactivex.internal.operators.flowable.FlowableCreate observeUriIterable(Iterable<Uri> uriList, boolean notifyForDescendants);
}
