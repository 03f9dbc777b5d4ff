/*
 * Fills a caller-supplied list in a fixed order: the options' card data converter, the default
 * sorting spec, the actionable-items tweak when enabled, and then the options' cards.
 * ListSpecFactory passes the result to FilterPipeline as its transforms.
 */
package com.selratia.base.ui.list;

import app.list.filters.ListFilterDependencies;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.list.cards.DefaultSortingSpec;

import java.util.List;

public final class HeaderListAppender extends Lambda<Unit> implements Function1<List<Object>, Unit> {

    public final ListSpec.ListSpecOptions listSpecOptions;
    public final ListFilterDependencies environment;

    public HeaderListAppender(final ListSpec.ListSpecOptions listSpecOptions, final ListFilterDependencies environment) {
        super(1);
        this.listSpecOptions = listSpecOptions;
        this.environment = environment;
    }

    @Override
    public Unit invoke(final List<Object> items) {
        Intrinsics.checkNotNullParameter(items, "$this$listOf");

        // Entries are appended, so anything already in the list stays in front of them.
        items.add(listSpecOptions.cardDataConverter);
        items.add(DefaultSortingSpec.INSTANCE);

        if (listSpecOptions.showActionableItems) {
            items.add(environment.actionableItemsTweaker.get());
        }

        items.addAll(listSpecOptions.cards);

        return Unit.INSTANCE;
    }
}
