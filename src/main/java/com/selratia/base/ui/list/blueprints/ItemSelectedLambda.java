/*
 * Click callback for list cards. It builds a contact item from the tapped card's hybridId and
 * title and hands it to listSettings.onItemSelected, returning Unit.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;
import com.selratia.base.ui.list.ListItem;

public final class ItemSelectedLambda extends Lambda<Unit> implements Function1<ListItem.CardItem, Unit> {
    public final ListFilterDependencies presenter;

    public ItemSelectedLambda(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.presenter = listFilterDependencies;
    }

    @Override // Function1
    public final Unit invoke(ListItem.CardItem cardItem) {
        ListItem.CardItem cardItem2 = cardItem;
        // A null card is rejected at once, with the parameter reported as "it".
        Intrinsics.checkNotNullParameter(cardItem2, "it");
        this.presenter.listSettings.onItemSelected(new SmartListItem.ContactItem(cardItem2.hybridId, cardItem2.title));
        return Unit.INSTANCE;
    }
}
