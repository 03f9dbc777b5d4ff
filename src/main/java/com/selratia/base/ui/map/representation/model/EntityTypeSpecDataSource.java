/*
 * Streams the list entries for one entity type spec; EmptyEntityTypeSpecSource always emits one
 * empty list.
 */
package com.selratia.base.ui.map.representation.model;

import filters.ListItemEntry;
import java.util.List;
import rx.Observable;

public interface EntityTypeSpecDataSource {
    Observable<List<ListItemEntry>> observeEntries(HybridGeoDataSource.EntityTypeSpec entityTypeSpec);
}
