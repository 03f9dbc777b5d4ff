/*
 * Bundles four collaborators into one object with final public fields: attribute lookup, entity
 * type specs, lead entities and a MultiCallback. It runs no logic and does not check any of them
 * for null.
 */
package app.map.markers;

import app.onboarding.MultiCallback;
import com.selratia.base.ui.map.representation.model.EntityTypeSpecDataSource;
import com.selratia.base.ui.map.representation.model.LeadEntitySource;

public final class GeoDataDependencies {

    public final AttributeSource attributeSource;
    public final EntityTypeSpecDataSource dataSource;
    public final LeadEntitySource repository;
    public final MultiCallback dispatcher;

    public GeoDataDependencies(final AttributeSource attributeSource, final EntityTypeSpecDataSource dataSource, final LeadEntitySource repository, final MultiCallback dispatcher) {
        this.attributeSource = attributeSource;
        this.dataSource = dataSource;
        this.repository = repository;
        this.dispatcher = dispatcher;
    }
}
