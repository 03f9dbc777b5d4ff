/*
 * Fills a caller-supplied list with the actionable-items tweak, when the options enable it, and
 * then with every entry of the options' headers. ListSpecFactory uses the result as the processor
 * list for ChainedCardDataConverter.
 */
package com.selratia.base.ui.list;

import app.list.filters.ListFilterDependencies;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CardListAppender extends Lambda<Unit> implements Function1<List<Object>, Unit> {

    public final ListSpec.ListSpecOptions listSpecOptions;
    public final ListFilterDependencies environment;

    public CardListAppender(final ListSpec.ListSpecOptions listSpecOptions, final ListFilterDependencies environment) {
        super(1);
        this.listSpecOptions = listSpecOptions;
        this.environment = environment;
    }

    @Override
    public Unit invoke(final List<Object> items) {
        Intrinsics.checkNotNullParameter(items, "$this$listOf");

        // The tweak is fetched from the provider on each call and goes before the headers.
        if (listSpecOptions.showActionableItems) {
            items.add(environment.actionableItemsTweaker.get());
        }

        items.addAll(listSpecOptions.headers);

        return Unit.INSTANCE;
    }
}
