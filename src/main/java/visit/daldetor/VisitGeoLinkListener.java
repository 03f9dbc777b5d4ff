/*
 * Single-method callback that receives the Uri of a clicked link.
 */
package visit.daldetor;

import android.net.Uri;

public interface VisitGeoLinkListener {
    void onLinkClick(Uri uri);
}
