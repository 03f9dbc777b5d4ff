/*
 * Declares one method that records a visit to an entity of the given type at the given URI.
 */
package recentsearch;

import android.net.Uri;

import com.selratia.base.api.model.EntityType;

public interface RecentVisitSink {
    void saveVisit(final EntityType entityType, final Uri uri);
}
