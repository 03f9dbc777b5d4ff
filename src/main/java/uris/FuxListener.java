package uris;

import android.net.Uri;

import com.selratia.base.util.UriQueryUtils;

/**
 * Uris for the sync writers: rows written from the server carry "dont_sync", so the provider does
 * not queue them for upload again.
 */
public final class FuxListener {

    private FuxListener() {
    }

    public static Uri toSyncUri(Uri uri) {
        return UriQueryUtils.withDontSync(uri);
    }

    /**
     * The callers' names for toSyncUri: local-only writes (notification state, related entities,
     * reassignment errors) are not queued for upload.
     */
    public static Uri prepareUri(Uri uri) {
        return toSyncUri(uri);
    }

    public static Uri withFlags(Uri uri) {
        return toSyncUri(uri);
    }

    public static Uri toNotifyUri(Uri uri) {
        return toSyncUri(uri);
    }
}
