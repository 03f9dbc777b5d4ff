package com.selratia.base.ui.list;

import app.list.filters.ListItemsTransformer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Runs the spec's list item transformer over the sectioned items; the result type is left to the
 * transformer.
 */
public final class ListItemsProcessor extends Lambda<Object> implements Function1<List<ListItem>, Object> {

    public final ListDataSource dataSource;

    public ListItemsProcessor(final ListDataSource dataSource) {
        super(1);
        this.dataSource = dataSource;
    }

    @Override
    public Object invoke(final List<ListItem> it) {
        final ListItemsTransformer processor = dataSource.listSpec.listItemsProcessor;
        // Input must be non-null before it reaches the transformer.
        Intrinsics.checkNotNull(it);
        return processor.process(it);
    }
}
