/*
 * Receives a document Uri, a Uri named mimeType and a file name.
 */
package appointments;

import android.net.Uri;

public interface UriPairListener {
    void onUrisPicked(Uri docUri, Uri mimeType, String fileName);
}
