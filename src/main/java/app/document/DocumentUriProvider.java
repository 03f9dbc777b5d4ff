/*
 * Supplies a content Uri for a document identified by a long id.
 */
package app.document;

import android.net.Uri;

public interface DocumentUriProvider {
	Uri getUri(long id);
}
