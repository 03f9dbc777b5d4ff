/*
 * Click callback for list cards. It selects the tapped card by its hybrid URI, wrapping the URI in
 * a HybridUriItem for listSettings.onItemSelected, and returns Unit.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;
import com.selratia.base.ui.list.ListItem;

public final class RowOpenAction extends Lambda<Unit> implements Function1<ListItem.CardItem, Unit> {
    public final ListFilterDependencies presenter;

    public RowOpenAction(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.presenter = listFilterDependencies;
    }

    @Override // Function1
    public final Unit invoke(ListItem.CardItem cardItem) {
        ListItem.CardItem cardItem2 = cardItem;
        // A null card fails immediately, with the parameter reported as "it".
        Intrinsics.checkNotNullParameter(cardItem2, "it");
        this.presenter.listSettings.onItemSelected(new SmartListItem.HybridUriItem(cardItem2.getHybridUri()));
        return Unit.INSTANCE;
    }
}
