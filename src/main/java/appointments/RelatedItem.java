/*
 * Something linked to an entity by URI, with a comparison of those links and a shared ValueMapper.
 */
package appointments;

import android.net.Uri;

import app.telderen.fetchers.ValueMapper;

public interface RelatedItem {

    ValueMapper MAPPER = new ValueMapper(1);

    boolean compareRelation(RelatedItem other);

    Uri getEntityUri();
}
