/*
 * Card callback that forwards the card's hybrid URI, without wrapping it, to
 * listSettings.onHybridUriSelected, returning Unit.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.list.filters.ListFilterDependencies;
import com.selratia.base.ui.list.ListItem;

public final class RowRemoveLambda extends Lambda<Unit> implements Function1<ListItem.CardItem, Unit> {
    public final ListFilterDependencies presenter;

    public RowRemoveLambda(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.presenter = listFilterDependencies;
    }

    @Override // Function1
    public final Unit invoke(ListItem.CardItem cardItem) {
        ListItem.CardItem cardItem2 = cardItem;
        // A null card is rejected at once, with the parameter reported as "it".
        Intrinsics.checkNotNullParameter(cardItem2, "it");
        this.presenter.listSettings.onHybridUriSelected(cardItem2.getHybridUri());
        return Unit.INSTANCE;
    }
}
