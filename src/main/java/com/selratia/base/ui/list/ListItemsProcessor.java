/*
 * Adapts the spec's ListItemsTransformer into the function QuadeNexHandler passes to switchMap.
 * Each new sectioned list therefore replaces whatever the previous transform was still emitting,
 * and a null list fails the check before the transformer is reached.
 */
package com.selratia.base.ui.list;

import app.list.filters.ListItemsTransformer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListItemsProcessor extends Lambda<rx.Observable<List<ListItem>>> implements Function1<List<? extends ListItem>, rx.Observable<List<ListItem>>> {

    public final ListDataSource dataSource;

    public ListItemsProcessor(final ListDataSource dataSource) {
        super(1);
        this.dataSource = dataSource;
    }

    @Override
    public rx.Observable<List<ListItem>> invoke(final List<? extends ListItem> it) {
        final ListItemsTransformer processor = dataSource.listSpec.listItemsProcessor;
        Intrinsics.checkNotNull(it);
        return processor.transform(it);
    }
}
