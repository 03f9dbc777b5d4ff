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
}
