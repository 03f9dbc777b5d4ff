/*
 * Stores each list state into the data source's cachedResult. QuadeNexHandler runs it in doOnNext,
 * so the state is stored before subscribers receive it.
 */
package com.selratia.base.ui.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListResultSaver extends Lambda<Unit> implements Function1<ListState, Unit> {

    public final ListDataSource dataSource;

    public ListResultSaver(final ListDataSource dataSource) {
        super(1);
        this.dataSource = dataSource;
    }

    @Override
    public Unit invoke(final ListState it) {
        dataSource.cachedResult = it;

        return Unit.INSTANCE;
    }
}
