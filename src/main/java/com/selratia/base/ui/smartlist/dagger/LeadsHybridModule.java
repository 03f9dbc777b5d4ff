/*
 * Supplies the lead settings for hybrid smart lists: EntityType.LEAD paired with IndexType.LEADS.
 */
package com.selratia.base.ui.smartlist.dagger;

import com.selratia.base.api.model.EntityType;

import app.background.IndexType;

public final class LeadsHybridModule {
    public final EntityType providesEntityType() {
        return EntityType.LEAD;
    }

    public final IndexType providesHybridIndexType() {
        return IndexType.LEADS;
    }
}
