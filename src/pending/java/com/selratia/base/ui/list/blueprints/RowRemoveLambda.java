package com.selratia.base.ui.list.blueprints;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import app.functions.Function1;
import app.lang.Unit;
import app.list.filters.ListFilterDependencies;
import com.selratia.base.ui.list.ListItem;

/**
 * Hands the tapped card's hybrid URI to onHybridUriSelected; no SmartListItem is built.
 */
public final class RowRemoveLambda extends Lambda implements Function1<ListItem.CardItem, Unit> {
    public final ListFilterDependencies presenter;

    public RowRemoveLambda(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.presenter = listFilterDependencies;
    }

    @Override // app.functions.Function1
    public final Unit invoke(ListItem.CardItem cardItem) {
        ListItem.CardItem cardItem2 = cardItem;
        Intrinsics.checkNotNullParameter(cardItem2, "it");
        // A null card fails the check above, before this call is reached.
        this.presenter.listSettings.onHybridUriSelected(cardItem2.getHybridUri());
        return Unit.INSTANCE;
    }
}
