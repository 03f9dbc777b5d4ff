/*
 * EntityTypeSpecDataSource that yields no entries: for any non-null spec it returns a stream that
 * emits one empty list and then completes.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.EmptyList;
import filters.ListItemEntry;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class EmptyEntityTypeSpecSource implements EntityTypeSpecDataSource {
    public static final EmptyEntityTypeSpecSource INSTANCE = new EmptyEntityTypeSpecSource();

    @Override // com.selratia.base.ui.map.representation.model.EntityTypeSpecDataSource
    public final Observable<List<ListItemEntry>> observeEntries(HybridGeoDataSource.EntityTypeSpec entityTypeSpec) {
        // A null spec throws here, before any observable is built.
        Intrinsics.checkNotNullParameter(entityTypeSpec, "entityTypeSpec");
        // The scalar observable emits its single value synchronously on subscribe and then
        // completes.
        return rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE);
    }
}
