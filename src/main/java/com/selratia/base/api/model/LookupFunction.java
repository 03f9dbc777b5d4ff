package com.selratia.base.api.model;

import com.google.common.base.Function;

import java.util.LinkedHashMap;

/**
 * Kind 0 maps an id through the lookup map; any other kind fills a visit's
 * resource id and type from its association in the map.
 */
public final class LookupFunction implements Function {
    public final int kind1;
    public final LinkedHashMap lookup;

    public LookupFunction(LinkedHashMap lookup, int kind1) {
        this.kind1 = kind1;
        this.lookup = lookup;
    }

    @Override
    public final Object apply(Object input) {
        Object lookupResult;
        switch (this.kind1) {
            case 0:
                // Kind 0 returns null when the id is not a key of the map.
                lookupResult = (Long) input;
                return (Long) lookup.get(lookupResult);
            default:
                // Throws if the visit's server id is not in the map, since the association is
                // dereferenced unchecked.
                Visit visit = (Visit) input;
                lookupResult = ((VisitAssociation) lookup.get(visit.serverId)).getResourceId();
                // Mutates and returns the same visit instead of a copy.
                visit.resourceId = (Long) lookupResult;
                lookupResult = ((VisitAssociation) lookup.get(visit.serverId)).getResourceType();
                visit.resourceType = (String) lookupResult;
                return visit;
        }
    }
}
