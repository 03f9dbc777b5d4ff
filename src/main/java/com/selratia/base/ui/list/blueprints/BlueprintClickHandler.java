/*
 * Turns a tapped card into a list selection: the card's hybridId and title are wrapped in a
 * SmartListItem.ContactItem and handed to the list settings held by the injected
 * ListFilterDependencies.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;

public final class BlueprintClickHandler extends Lambda<Unit> implements Function1<ListItem.CardItem, Unit> {
    public final ListFilterDependencies dependencies;

    public BlueprintClickHandler(ListFilterDependencies dependencies) {
        // The argument 1 is the arity of the Kotlin function type this object implements.
        super(1);
        this.dependencies = dependencies;
    }

    @Override
    public final Unit invoke(ListItem.CardItem cardItem) {
        ListItem.CardItem it = cardItem;
        Intrinsics.checkNotNullParameter(it, "it");
        // Only hybridId and title are carried over, so the selected item keeps no other card
        // fields.
        this.dependencies.listSettings.onItemSelected(new SmartListItem.ContactItem(it.hybridId, it.title));
        return Unit.INSTANCE;
    }
}
