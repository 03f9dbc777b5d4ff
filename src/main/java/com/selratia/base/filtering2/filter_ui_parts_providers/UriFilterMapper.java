/*
 * For each emitted Uri, opens a contacts loader for that Uri through the source provider's data
 * provider and turns its results into user filter items.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UriFilterMapper extends Lambda implements Function1 {
    public final UsersFilterUiPartsProvider source;

    public UriFilterMapper(UsersFilterUiPartsProvider source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object o) {
        Uri uri = (Uri) o;
        UsersFilterUiPartsProvider source = this.source;
        // Uses loader id 0 on an observable created for the source's filterId. Equal item lists
        // that arrive back to back are dropped.
        return source.dataProvider.create(source.filterId)
                .observeLoader(0, true, new UriContactsLoader(uri))
                .map(new MultiFunctionAdapter(4, UserItemsMapper.INSTANCE))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
