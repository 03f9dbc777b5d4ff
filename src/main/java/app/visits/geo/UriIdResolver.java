/*
 * Declares a lookup that maps a Uri to a Long id.
 */
package app.visits.geo;

import android.net.Uri;

public interface UriIdResolver {
    Long resolveId(Uri uri);
}
