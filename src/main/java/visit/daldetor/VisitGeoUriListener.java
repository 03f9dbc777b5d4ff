/*
 * Single-method callback that receives a Uri to be opened.
 */
package visit.daldetor;

import android.net.Uri;

public interface VisitGeoUriListener {
    void onOpenUri(Uri uri);
}
