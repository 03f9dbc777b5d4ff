/*
 * Declares one method that turns recently visited objects of an entity type into a list of display
 * items.
 */
package recentsearch;

import com.selratia.base.api.model.EntityType;

import java.util.ArrayList;
import java.util.List;

public interface RecentItemsSource {
    ArrayList loadRecentItems(final EntityType entityType, final List objects);
}
