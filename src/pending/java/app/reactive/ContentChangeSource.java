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
    zt.f_2 observeUris(Uri[] uris, boolean notifyForDescendants);

    /**
     * Same as observeUris but takes an iterable. Each element gets its own observer.
     */
    zt.f_2 observeUriIterable(Iterable<Uri> uriList, boolean notifyForDescendants);
}
