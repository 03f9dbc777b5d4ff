/*
 * Bundles the main filter list, a settings value and the query source with an index type that is
 * chosen once, at construction, from the entity type the provider reports; the provider itself is
 * not kept.
 */
package app.map.markers;

import app.background.HybridListConfig;
import app.background.HybridQueryType;
import app.background.IndexType;
import app.clock.DefaultClock;
import app.working.representation.EntityTypeProvider;

import com.selratia.base.api.model.EntityType;

import kotlin.NoWhenBranchMatchedException;

public final class EntityFilterConfig {
    public final IndexType entityFilterType;
    public final HybridQueryType filterSource;
    public final HybridListConfig mainFilters;
    public final DefaultClock settings;

    public EntityFilterConfig(HybridListConfig mainFilters, DefaultClock settings, HybridQueryType filterSource, EntityTypeProvider entityTypeProvider) {
        IndexType indexType;
        this.mainFilters = mainFilters;
        this.settings = settings;
        this.filterSource = filterSource;
        EntityType entityType = entityTypeProvider.getEntityType();
        // Each supported entity type maps to its plural index (CONTACT to CONTACTS, LEAD to LEADS,
        // DEAL to DEALS); any other type throws NoWhenBranchMatchedException, so construction
        // fails rather than leaving the field unset.
        switch (entityType) {
            case CONTACT:
                indexType = IndexType.CONTACTS;
                break;
            case LEAD:
                indexType = IndexType.LEADS;
                break;
            case DEAL:
                indexType = IndexType.DEALS;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.entityFilterType = indexType;
    }
}
