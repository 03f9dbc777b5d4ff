/*
 * Predicate over a map data request that answers whether any of its entity specs asks for leads
 * with visits; it returns a Boolean and stops at the first match.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Lambda;

public final class HasLeadWithVisitFilter extends Lambda implements Function1 {
    public static final HasLeadWithVisitFilter INSTANCE = new HasLeadWithVisitFilter(1);

    public HasLeadWithVisitFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a MapDataRequestSpec, or the cast throws.
        Iterable<HybridGeoDataSource.EntityTypeSpec> entitySpecs = (Iterable<HybridGeoDataSource.EntityTypeSpec>) ((HybridGeoDataSource.MapDataRequestSpec) o).entitySpecs;
        boolean hasLeadWithVisit = false;
        // An empty collection skips the loop and yields false; an iterable that is not a
        // Collection is always walked.
        if (!(entitySpecs instanceof Collection) || !((Collection) entitySpecs).isEmpty()) {
            Iterator<HybridGeoDataSource.EntityTypeSpec> it = entitySpecs.iterator();
            while (it.hasNext()) {
                HybridGeoDataSource.EntityTypeSpec spec = it.next();
                if (spec.getEntityType() == HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT) {
                    hasLeadWithVisit = true;
                    break;
                }
            }
        }
        return Boolean.valueOf(hasLeadWithVisit);
    }
}
