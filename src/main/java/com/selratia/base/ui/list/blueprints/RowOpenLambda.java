/*
 * Click callback for list cards. It wraps the card's hybrid URI in a HybridUriItem and passes it
 * to listSettings.onItemSelected, returning Unit.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;
import com.selratia.base.ui.list.ListItem;

public final class RowOpenLambda extends Lambda<Unit> implements Function1<ListItem.CardItem, Unit> {
    public final ListFilterDependencies presenter;

    public RowOpenLambda(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.presenter = listFilterDependencies;
    }

    @Override // Function1
    public final Unit invoke(ListItem.CardItem cardItem) {
        ListItem.CardItem cardItem2 = cardItem;
        // A null card is rejected at once, with the parameter reported as "it".
        Intrinsics.checkNotNullParameter(cardItem2, "it");
        this.presenter.listSettings.onItemSelected(new SmartListItem.HybridUriItem(cardItem2.getHybridUri()));
        return Unit.INSTANCE;
    }
}
