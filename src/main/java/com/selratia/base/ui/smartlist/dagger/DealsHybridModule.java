/*
 * Supplies the deal settings for hybrid smart lists: EntityType.DEAL paired with IndexType.DEALS.
 */
package com.selratia.base.ui.smartlist.dagger;

import com.selratia.base.api.model.EntityType;

import app.background.IndexType;

public final class DealsHybridModule {
    public final EntityType providesEntityType() {
        return EntityType.DEAL;
    }

    public final IndexType providesHybridIndexType() {
        return IndexType.DEALS;
    }
}
