/*
 * Supplies a FilterableIdsLoader; CacheUsageSourceImpl builds a new one per call.
 */
package com.selratia.base.ui.map.representation.model;

import app.syrifen.FilterableIdsLoader;

public interface CacheUsageSource {
    FilterableIdsLoader filterableIdsLoader();
}
