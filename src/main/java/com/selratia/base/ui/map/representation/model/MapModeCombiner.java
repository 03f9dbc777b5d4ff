/*
 * Turns the latest visit-mode flag and the latest second flag into a MapDataProvider.MapMode; in
 * MapDataProvider that second flag is the zoom check, and the provider's current entity type is
 * read on each call.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.selratia.base.api.model.EntityType;

/**
 * Visit outcomes are shown only for leads. Context items require the visit outcome to be shown, so
 * showContextItems implies showLastTalvaVio.
 */
public final class MapModeCombiner extends Lambda implements Function2 {
    public final MapDataProvider mapRepresentation;

    public MapModeCombiner(MapDataProvider mapRepresentation) {
        super(2);
        this.mapRepresentation = mapRepresentation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Boolean visitMode = (Boolean)p1;
        final Boolean contextMode = (Boolean)p2;
        final boolean showLastTalvaVio;
        // Non-lead entity types turn showLastTalvaVio off whatever the setting says, e.g. CONTACT
        // with the setting true gives false.
        if (this.mapRepresentation.entity.getEntityType() == EntityType.LEAD) {
            // A null flag is rejected only when it is actually read.
            Intrinsics.checkNotNull(visitMode);
            showLastTalvaVio = visitMode;
        } else {
            showLastTalvaVio = false;
        }
        final boolean showContextItems;
        // The second flag counts only when visit display is on: (true, true) gives MapMode(true,
        // true), while (false, true) gives MapMode(false, false).
        if (showLastTalvaVio) {
            Intrinsics.checkNotNull(contextMode);
            showContextItems = contextMode;
        } else {
            showContextItems = false;
        }
        return new MapDataProvider.MapMode(showLastTalvaVio, showContextItems);
    }
}
