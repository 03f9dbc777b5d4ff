package com.selratia.base.ui.map.representation.model;

import com.selratia.base.api.model.EntityType;

/**
 * Visit outcomes are shown only for leads. Context items require the visit outcome to be shown, so
 * showContextItems implies showLastTalvaVio.
 */
public final class MapModeCombiner extends fv.l_2 implements ev.p_2 {
    public final MapDataProvider mapRepresentation;

    public MapModeCombiner(MapDataProvider mapRepresentation) {
        super(2);
        this.mapRepresentation = mapRepresentation;
    }

    @Override
    public final Object h(Object p1, Object p2) {
        final Boolean visitMode = (Boolean)p1;
        final Boolean contextMode = (Boolean)p2;
        final boolean showLastTalvaVio;
        if (this.mapRepresentation.entity.getEntityType() == EntityType.LEAD) {
            // The visit-mode flag must be non-null only when the entity type is LEAD. Otherwise it
            // is ignored.
            fv.k_2.c(visitMode);
            showLastTalvaVio = visitMode;
        } else {
            showLastTalvaVio = false;
        }
        final boolean showContextItems;
        if (showLastTalvaVio) {
            // The context flag is only checked for non-null when the visit outcome is shown.
            fv.k_2.c(contextMode);
            showContextItems = contextMode;
        } else {
            showContextItems = false;
        }
        return new MapDataProvider.MapMode(showLastTalvaVio, showContextItems);
    }
}
